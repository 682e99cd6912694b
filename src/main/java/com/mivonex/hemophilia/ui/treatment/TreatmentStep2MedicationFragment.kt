/*
 * Runs the medication step of a treatment wizard. The user picks a medication from a list, finds
 * one in a search dialog, or chooses the "other" row and types a name, and the choice is stored in
 * a TreatmentViewModel shared with the host activity. The list arrives through the view model's
 * medicationsAvailable LiveData, which is observed from onViewCreated and requested again on each
 * resume. onMedicationsLoaded builds the row labels, always ending with the "other" label, and
 * hands them to both the RecyclerView adapter and the search dialog. Row clicks set
 * currentMedication and show or hide the free-text field, and onClickNext stores the result and
 * picks the following wizard step.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep2Binding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity
import com.mivonex.hemophilia.ui.treatment.adapter.TreatmentRvAdapter
import com.mivonex.hemophilia.ui.treatment.dialog.MedicationSearchDialog
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.MedicationUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils

/**
 * Implements TreatmentRvAdapter.OnItemClickListener so the adapter's row clicks land in
 * onMedicationClick.
 */
class TreatmentStep2MedicationFragment : Hilt_TreatmentStep2MedicationFragment(),
    TreatmentRvAdapter.OnItemClickListener {
    /**
     * Null until the first medication list is loaded; prepareRecyclerView then keeps reusing this
     * one adapter.
     */
    internal var mAdapterRvMedication: TreatmentRvAdapter? = null
    private lateinit var viewModel: TreatmentViewModel
    internal lateinit var binding: FragmentTreatmentStep2Binding
    /**
     * Label of the last selected row, empty until a row is clicked; onClickNext does nothing while
     * it is empty and treats the "other" label as a request to read the free-text field.
     */
    var currentMedication: String = ""

    /**
     * Tells the wizard which step this fragment represents.
     */
    override fun getStepRelatedTo(): WizardSteps = WizardSteps.MEDICATION

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStep2Binding.inflate(inflater, container, false)
        // The question wording depends on whether the active account is an individual one.
        prepareQuestion()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks for the list again on each resume; the observer registered in onViewCreated
        // rebuilds the rows when it arrives.
        viewModel.getAvailableMedications()
        setEditTextListener()

        showEditText(binding.fragmentTreatmentStep2EdittextMedication)
    }

    // ************
    // * ANDROID *
    // ************

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so the medication chosen here is visible to
        // the other wizard steps; it must be fetched before setupViewModel and onResume use it.
        initViewModel()
        setupViewModel()
        viewModel.getAvailableMedications()

        // The button calls onClickNext directly, while the keyboard's done action goes through
        // checkFieldsAndNavigate, which also requires text in the field.
        binding.next.setOnClickListener {
            onClickNext()
        }
    }

    // ************
    // * METHODS *
    // ************

    private fun showEditText(etOtherMedication: EditText) {
        // The field is hidden only when it is empty and the wizard has no custom medication.
        // Otherwise it is shown, and refilled from viewModel.medication only while it is empty.
        if (etOtherMedication.text == null || etOtherMedication.text.toString().isEmpty()) {
            if (!viewModel.isWizardCustomMedication) {
                binding.fragmentTreatmentStep2LayoutEtOtherMedication.visibility = View.GONE
                return
            }
        }
        binding.fragmentTreatmentStep2LayoutEtOtherMedication.visibility = View.VISIBLE
        if (etOtherMedication.text.isNullOrEmpty()) {
            binding.fragmentTreatmentStep2EdittextMedication.setText(viewModel.getMedication())
        }
    }

    private fun setEditTextListener() {
        binding.fragmentTreatmentStep2EdittextMedication.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Keeps the next button enabled only while the field has text, so clearing the
                // field disables it.
                allowClickContinueButton(s)
            }
        })

        binding.fragmentTreatmentStep2EdittextMedication.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { // "done" action from the soft keyboard
                checkFieldsAndNavigate()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
    }

    private fun allowClickContinueButton(s: Editable?) {
        binding.next.isEnabled = s != null && s.toString().isNotEmpty()
    }

    private fun checkFieldsAndNavigate() {
        val text = binding.fragmentTreatmentStep2EdittextMedication.text
        if (text != null && text.toString().isNotEmpty()) {
            ViewUtils.hideSoftInput(
                requireContext(), binding.fragmentTreatmentStep2EdittextMedication
            )
            onClickNext()
        } else {
            // With an empty field nothing is stored, and an info toast is shown instead of
            // advancing.
            ToastUtils.showInfoText(requireActivity(), getString(R.string.pre_surgery_step_error))
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TreatmentViewModel::class.java]
    }

    internal fun onMedicationsLoaded(medications: List<Medication>) {
        // The view model's list is used when it has entries; otherwise the local list is the
        // fallback.
        val medicationList = if (medications.isNotEmpty()) {
            medications.map { it.name }
        } else {
            // loadLocalMedications already ends with the "other" label, so dropLast(1) removes it
            // before duplicates go; it is appended again below. For example, local A, B, A plus
            // Other becomes A, B.
            loadLocalMedications().dropLast(1).distinct()
        }
        val medicationsList = medicationList.toMutableList()
        val medicationProps =
            binding.fragmentTreatmentStep2EdittextMedication.text.toString()
        // Text already in the field that is not in the list is kept as its own row before "other";
        // for example, rows A, B with field text C become A, B, C, Other.
        if (medicationProps.isNotEmpty() && !medicationsList.contains(medicationProps)) {
            medicationsList.add(medicationProps)
        }
        val otherString = getString(R.string.pre_surgery_other)
        medicationsList.add(otherString)
        prepareRecyclerView(medicationsList)
        // The listener captures this load's list and field text as the dialog's list and filter,
        // and it is replaced on each load.
        binding.searchContainer.setOnClickListener {
            onClickSearchMedication(medicationsList, medicationProps)
        }
        recalculateHeight()
    }

    private fun setupViewModel() {
        viewModel.medicationsAvailable.observe(viewLifecycleOwner) {
            onMedicationsLoaded(it)
        }
    }

    private fun prepareRecyclerView(medicationList: List<String>) {
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.fragmentTreatmentStep2RvMedication.layoutManager = llm

        // The adapter is created once with the first list. Later loads reattach it and hand it
        // the new list, so its rows match the list the search dialog indexes into.
        if (mAdapterRvMedication == null) {
            mAdapterRvMedication = TreatmentRvAdapter(context, medicationList, this)
            binding.fragmentTreatmentStep2RvMedication.adapter = mAdapterRvMedication
        } else {
            binding.fragmentTreatmentStep2RvMedication.adapter = mAdapterRvMedication
            mAdapterRvMedication?.setList(medicationList)
            mAdapterRvMedication?.notifyDataSetChanged()
            // Only a selection past the first row makes the list scroll to it.
            if (mAdapterRvMedication!!.getPositionSelected() > 0) {
                binding.fragmentTreatmentStep2RvMedication.scrollToPosition(mAdapterRvMedication!!.getPositionSelected())
            }
        }
    }

    override fun onMedicationClick(medication: String, position: Int) {
        val activity = activity
        // The selection is recorded only when the host is a BaseWizardProgressActivity; the next
        // button is enabled either way.
        if (activity is BaseWizardProgressActivity) {
            if (checkIsOtherMedication(medication)) {
                enableEditTextToEnterOtherMedication()
                ViewUtils.showSoftInput(
                    requireContext(), binding.fragmentTreatmentStep2EdittextMedication
                )
            } else {
                disableEditTextToEnterOtherMedication()
                ViewUtils.hideSoftInput(
                    requireContext(), binding.fragmentTreatmentStep2EdittextMedication
                )
            }
            currentMedication = medication
        }
        // This is set last because disableEditTextToEnterOtherMedication clears the field, and the
        // text watcher then disables the button.
        binding.next.isEnabled = true
    }

    private fun enableEditTextToEnterOtherMedication() {
        binding.fragmentTreatmentStep2EdittextMedication.isEnabled = true
        binding.fragmentTreatmentStep2LayoutEtOtherMedication.visibility = View.VISIBLE
        binding.fragmentTreatmentStep2EdittextMedication.hint =
            getString(R.string.pre_surgery_enter_medication)
        recalculateHeight()
    }

    private fun disableEditTextToEnterOtherMedication() {
        binding.fragmentTreatmentStep2EdittextMedication.isEnabled = false
        binding.fragmentTreatmentStep2LayoutEtOtherMedication.visibility = View.GONE
        binding.fragmentTreatmentStep2EdittextMedication.hint = ""
        // Clearing the text fires the watcher, which disables next until onMedicationClick enables
        // it again.
        binding.fragmentTreatmentStep2EdittextMedication.setText("")
        recalculateHeight()
    }

    /**
     * Case-insensitive match against the localized "other" label; a null medication never counts
     * as other.
     */
    private fun checkIsOtherMedication(medication: String?): Boolean =
        medication != null && medication.equals(getString(R.string.pre_surgery_other), ignoreCase = true)

    private fun goToNextStep() {
        // When checkIsOnceDailyMedication accepts the stored name, the frequency is set to 3 and
        // the FREQUENCY step is skipped in favour of NEXT_DOSE.
        if (checkIsOnceDailyMedication(viewModel.getMedication())) {
            viewModel.setFrequency(3)
            (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.NEXT_DOSE)
        } else {
            (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.FREQUENCY)
        }
    }

    private fun onClickNext() {
        if (currentMedication.isNotEmpty()) {
            val isOtherMedication = checkIsOtherMedication(currentMedication)
            if (isOtherMedication) {
                val customMedication =
                    binding.fragmentTreatmentStep2EdittextMedication.text.toString()
                if (customMedication.isNotEmpty()) {
                    viewModel.setMedication(customMedication)
                } else {
                    // With "other" chosen but nothing typed, the "other" label itself is stored as
                    // the medication.
                    viewModel.setMedication(Strings.get(R.string.pre_surgery_other))
                }
                goToNextStep()
            } else {
                viewModel.setMedication(currentMedication)
                goToNextStep()
            }
        }
    }

    private fun prepareQuestion() {
        val account = AccountManager.getActiveAccount(requireContext())
        val isIndividual = AccountUtils.isAccountTypeIndividual(account)
        if (isIndividual) {
            binding.fragmentTreatmentStep2Question.text =
                getString(R.string.pre_surgery_step_2_product_question_personal_accounts)
        } else {
            binding.fragmentTreatmentStep2Question.text =
                getString(R.string.pre_surgery_step_2_product_question)
        }
    }

    private fun loadLocalMedications(): List<String> {
        // Uses the sorted local medications by name, or the bundled string array when there are
        // none. The "other" label is always appended last, which onMedicationsLoaded relies on
        // when it drops the final entry.
        val medications = MedicationUtils.getMedicationsSorted(requireActivity())
        val medicationNames: MutableList<String> = arrayListOf()
        val mutableMedications: ArrayList<String> = if (medications.isNotEmpty()) {
            medications.forEach {
                medicationNames.add(it.name)
            }
            arrayListOf<String>().apply {
                addAll(medicationNames)
            }
        } else {
            val defaultList = resources.getStringArray(R.array.medications)
            arrayListOf<String>().apply {
                addAll(defaultList)
            }
        }
        mutableMedications.add(getString(R.string.pre_surgery_other))
        return mutableMedications
    }

    internal fun setCustomMedicationToEditText(customMedication: String) {
        binding.fragmentTreatmentStep2EdittextMedication.setText(customMedication)
    }

    private fun onClickSearchMedication(searchList: List<String>, filter: String = "") {
        MedicationSearchDialog(searchList, filter) { medication, customMedication ->
            val index = searchList.indexOf(medication)
            if (index != -1) {
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    binding.fragmentTreatmentStep2RvMedication.smoothScrollToPosition(index)
                    mAdapterRvMedication?.clickOnItem(index)
                }
                // The scroll and the row selection run 200 ms later on the main thread, after the
                // lines below have already run.
                handler.postDelayed(runnable, 200)
            }

            // This is an exact, case-sensitive match, unlike checkIsOtherMedication. The typed
            // text is placed in the field before onMedicationClick, which keeps it for "other" and
            // clears it for any other row.
            if (medication == Strings.get(R.string.pre_surgery_other)) {
                setCustomMedicationToEditText(customMedication)
            }

            onMedicationClick(medication, index)
        }.show(requireActivity())
    }

    companion object {
        /**
         * Plain constructor; no arguments are passed in a bundle.
         */
        fun newInstance(): TreatmentStep2MedicationFragment = TreatmentStep2MedicationFragment()
    }
}
