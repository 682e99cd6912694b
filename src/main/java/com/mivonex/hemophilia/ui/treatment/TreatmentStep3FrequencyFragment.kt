/*
 * Asks how often the current medication is taken and sends the wizard down the branch that fits
 * the answer. Frequency labels come from a string-array resource and are shown in a list. Tapping
 * a row stores its index in the activity-scoped TreatmentViewModel and enables Next. Next reads
 * the frequency back as a string and matches it against the FrequencyType raw values. On-demand
 * saves the alarm in place, and every other value moves the wizard to a later step. The question
 * text is redrawn whenever the view model's current medication changes, and its wording depends on
 * the active account's type.
 */
package com.mivonex.hemophilia.ui.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep3Binding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.ui.treatment.adapter.TreatmentRvAdapter
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.Strings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentStep3FrequencyFragment : Hilt_TreatmentStep3FrequencyFragment(), TreatmentRvAdapter.OnItemClickListener{

    private lateinit var binding: FragmentTreatmentStep3Binding

    /**
     * Held on the fragment rather than the view, so after the view is recreated onResume
     * reattaches the same adapter and its selection instead of building a new one.
     */
    private var mAdapterRvMedication: TreatmentRvAdapter? = null
    /**
     * Obtained from the activity's ViewModelProvider, so the frequency set here is the same state
     * that the other wizard steps read.
     */
    private lateinit var viewModel: TreatmentViewModel

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    override fun getStepRelatedTo(): WizardSteps { return WizardSteps.FREQUENCY }

    companion object {
        fun newInstance(): TreatmentStep3FrequencyFragment {
            return TreatmentStep3FrequencyFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the root view
        // itself.
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    private fun getFrequencies(): List<String> {
        // The row order is this array's order, and a click's position is an index into it.
        val frequencies = resources.getStringArray(R.array.frequencies)
        return frequencies.toList()
    }

    private fun goToNextStep(wizardSteps: WizardSteps) {
        (requireActivity() as TreatmentWizardActivity).goToStep(wizardSteps)
    }

    /**
     * The first argument is the tapped frequency label, but only its position is passed to the
     * view model.
     */
    override fun onMedicationClick(medication: String, position: Int) {
        viewModel.setFrequency(position)
        binding.next.isEnabled = true
    }


    /**
     * ONDEMAND saves the alarm and does not call goToStep. DAYS_OF_WEEK and DAYS_OF_MONTH lead to
     * their own dose steps, and any other string falls through to NEXT_DOSE.
     */
    private fun doNextAction(frequency: String) {
        when (frequency) {
            FrequencyType.ONDEMAND.rawValue -> {
                viewModel.saveAlarm()

                // The feed flag is saved and the broadcast is sent only when
                // mIsSetTreatmentFeedClicked is set on the view model.
                if(viewModel.mIsSetTreatmentFeedClicked) {
                    preferencesManager.saveNewFeedEventReceived(true)
                    MHUtils.broadcastNewFeedContent(requireContext())
                }
            }
            FrequencyType.DAYS_OF_WEEK.rawValue -> goToNextStep(WizardSteps.DAILY_DOSE)
            FrequencyType.DAYS_OF_MONTH.rawValue -> goToNextStep(WizardSteps.DAYS_MONTH_DOSE)
            else -> goToNextStep(WizardSteps.NEXT_DOSE)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so prepareQuestion runs only while the
        // binding's view exists.
        viewModel.currentMedication.observe(viewLifecycleOwner, this::prepareQuestion)
    }

    private fun onClickNext(){
        // An empty frequency means nothing has been picked yet, so Next does nothing.
        if( viewModel.getFrequency().isNotEmpty() ){
            doNextAction( viewModel.getFrequency())
        }
    }

    fun prepareQuestion(medication: Medication?) {
        // Falls back to a generic medication label when none is selected
        val name = medication?.name ?: Strings[R.string.fragment_reminder_medication]
        val account = AccountManager.getActiveAccount( requireContext())
        val isAccountTypeIndividual = AccountUtils.isAccountTypeIndividual(account)

        if( isAccountTypeIndividual )
            // The medication name replaces the format argument in whichever title resource the
            // account type selects.
            binding.fragmentTreatmentStep3Question.text = String.format(resources.getString(R.string.fragment_treatment_step_3_today_title), name)
        else
            binding.fragmentTreatmentStep3Question.text = String.format(resources.getString(R.string.fragment_treatment_step_3_title), name)
    }

    private fun prepareRecyclerView(){

        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.fragmentTreatmentStep3RvFrequency.layoutManager = llm

        // A null adapter means the fragment instance is new. Otherwise the kept adapter is
        // attached to the RecyclerView, which may be a new one.
        if (mAdapterRvMedication == null) {
            mAdapterRvMedication = TreatmentRvAdapter(context, getFrequencies(), this)
            binding.fragmentTreatmentStep3RvFrequency.adapter = mAdapterRvMedication
        } else {
            binding.fragmentTreatmentStep3RvFrequency.adapter = mAdapterRvMedication
            mAdapterRvMedication?.notifyDataSetChanged()
           // Scrolling happens only when positionSelected is above 0, because a new layout already
           // shows position 0 at the top.
           if (mAdapterRvMedication!!.positionSelected > 0) {
                binding.fragmentTreatmentStep3RvFrequency.scrollToPosition(mAdapterRvMedication!!.positionSelected )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onResume calls prepareRecyclerView, so viewModel is set before any row
        // can be clicked.
        initViewModel()
        binding.next.setOnClickListener { onClickNext() }
    }

    override fun onResume() {
        super.onResume()
        prepareRecyclerView()
    }
}
