/*
 * Shows the user's treatments as a list of medication items and shares an activity-scoped
 * TreatmentViewModel with the rest of the treatment screen. onViewCreated gets the view model,
 * subscribes to its LiveData and sets up the views, which creates the adapt container, before
 * asking for the current treatments. Observers receive data only once the view lifecycle has
 * started, so adapt already exists when a list arrives. When a list arrives, the edit screen can
 * open automatically, either from a "treatment" deep link or from a treatmentId held by the
 * hosting activity. Power-saver and exact-alarm banners are shown or hidden from the system state.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.getSystemService
import androidx.lifecycle.ViewModelProvider

import com.mivonex.hemophilia.databinding.FragmentTreatmentsBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.treatment.adapt.TreatmentMedicationItem
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.PowerUtils

import dagger.hilt.android.AndroidEntryPoint

import io.noties.adapt.viewgroup.AdaptViewGroup

@AndroidEntryPoint
class TreatmentsFragment : Hilt_TreatmentsFragment(),
    TreatmentMedicationItem.TreatmentListener {

    private var _binding: FragmentTreatmentsBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, and throws
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: TreatmentViewModel

    lateinit var adapt: AdaptViewGroup

    /**
     * Falls back to a new Account when none is active, so callers never get null.
     */
    fun activeAccount(): Account = AccountManager.getActiveAccount(requireContext()) ?: Account()

    /**
     * Reloads the account first, so hasInhibitors is checked against the currently active account.
     */
    private fun checkIfActiveInhibitorsHasChanged() {
        refreshActiveAccount()
        binding.swActiveInhibitors.isChecked = viewModel.hasInhibitors() == true
    }

    // Opens the edit screen for the medication named by a "treatment" deep link, if present.
    private fun checkDeeplinkForMedication(list: List<TreatmentModel>) : Boolean {
        requireActivity().intent?.data?.let { deepLink ->
            val isDeeplink = deepLink.host?.equals("treatment")
            // Matches the last path segment against medication names, ignoring case, so a segment
            // "abc" finds medication "ABC".
            val treatmentModel = list.find { it.medication.equals(deepLink.lastPathSegment, ignoreCase = true) }

            if (isDeeplink == true && treatmentModel != null) {
                adapt.items().filterIsInstance<TreatmentMedicationItem>().forEach { item ->
                    if (item.treatmentModel == treatmentModel) {
                        item.listener.onEditTreatmentSelected(item.treatmentModel)
                        // Clearing the intent stops the same deep link from reopening the editor
                        // on the next list delivery.
                        requireActivity().intent = null
                    }
                }
                // Returning true makes setupTreatments skip the activity treatmentId check, so a
                // deep link takes priority.
                return true
            }
        }
        return false
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TreatmentViewModel::class.java]
    }

    private fun onClickAutostartSettings(view: View) {
        PowerUtils.showAutostartDialogIfNeeded(requireActivity())
    }

    private fun onUpdateTreatment(result: Result<*>) {
        if (result.isSuccess) {
            viewModel.updateWidget()
        }
    }

    private fun refreshActiveAccount() {
        viewModel.activeAccount = activeAccount()
    }

    private fun setupExactAlarms() {
        // canScheduleExactAlarms exists only from API 31, so on older versions the alarm views
        // keep their layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = requireContext().getSystemService<AlarmManager>()!!
            if (!alarmManager.canScheduleExactAlarms()) {
                binding.exactAlarms.visibility = View.VISIBLE
                binding.alarms.visibility = View.VISIBLE
                binding.dividerAlarms.visibility = View.VISIBLE
                binding.exactAlarms.setOnClickListener {
                    // Opens the system screen where the user can grant exact-alarm scheduling.
                    requireActivity().startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                }
            } else {
                binding.exactAlarms.visibility = View.GONE
                binding.alarms.visibility = View.GONE
                binding.dividerAlarms.visibility = View.GONE
            }
        }
    }

    private fun setupLabTest(state: ResourceState<List<LabTestModel?>>) {
        when (state) {
            is ResourceState.Loading -> {}
            is ResourceState.Success -> {
                // Keeps only the first lab test, and an empty or null list sets currentLabTest to
                // null.
                viewModel.currentLabTest = state.getOrNull()?.firstOrNull()
            }
            is ResourceState.Error -> {

            }
        }
    }

    private fun setupTreatments(list: List<TreatmentModel>) {
        // Each item gets its list index and this fragment as listener, so item taps reach
        // onEditTreatmentSelected.
        val items = list.mapIndexed { i, it -> TreatmentMedicationItem(i, it, this) }
        adapt.setItems(items)
        if (checkDeeplinkForMedication(list)) return
        (activity as? TreatmentActivity)?.treatmentId?.let { treatmentId ->
            val filter = list.filter { it.localId == treatmentId }
            if (filter.isNotEmpty()) {
                // Uses the first match, then clears the activity's id so the editor opens only
                // once.
                onEditTreatmentSelected(filter[0])
                (activity as TreatmentActivity).treatmentId = null
            }
        }
    }

    private fun setupViewModel() {
        // Binding to viewLifecycleOwner stops delivery once the view is destroyed, while binding
        // is null.
        viewModel.treatmentsList.observe(viewLifecycleOwner) { setupTreatments(it) }
        viewModel.updateTreatment.observe(viewLifecycleOwner) { onUpdateTreatment(it) }
        viewModel.getLabTests.observe(viewLifecycleOwner) { setupLabTest(it) }
    }

    private fun setupViews() {
        // The initial state is set before the listener is attached, so restoring it does not call
        // setInhibitors.
        binding.swActiveInhibitors.isChecked = viewModel.hasInhibitors() == true
        binding.swActiveInhibitors.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setInhibitors(isChecked)
        }

        showAutostartSettings()
        binding.autostart.setOnClickListener(::onClickAutostartSettings)

        setupExactAlarms()

        // adapt has to exist before setupTreatments runs, because it replaces the items in this
        // container.
        adapt = AdaptViewGroup.init(binding.containerMedications)
        binding.addButton.setOnClickListener { viewModel.openWizard() }
    }

    private fun showAutostartSettings() {
        val shouldAskPowerSettings = PowerUtils.shouldAskForPowerSaverSettings(requireContext())
        val value = if (shouldAskPowerSettings) View.VISIBLE else View.GONE
        binding.autostart.visibility = value
        binding.settings.visibility = value
        binding.dividerSettings.visibility = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTreatmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is destroyed.
        _binding = null
    }

    override fun onEditTreatmentSelected(treatmentModel: TreatmentModel) {
        viewModel.navigateToEditFragment(treatmentModel)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = requireContext().getSystemService<AlarmManager>()!!
            // On resume, banners are hidden only once permission is granted, for example after
            // returning from the settings screen, and are not shown again here.
            if (alarmManager.canScheduleExactAlarms()) {
                binding.exactAlarms.visibility = View.GONE
                binding.alarms.visibility = View.GONE
                binding.dividerAlarms.visibility = View.GONE
            }
        }
        checkIfActiveInhibitorsHasChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        setupViewModel()
        refreshActiveAccount()
        setupViews()

        // The result arrives through treatmentsList and is handled by setupTreatments.
        viewModel.getCurrentTreatments()
    }

    companion object {
        fun getInstance() : TreatmentsFragment {
            return TreatmentsFragment()
        }
    }
}
