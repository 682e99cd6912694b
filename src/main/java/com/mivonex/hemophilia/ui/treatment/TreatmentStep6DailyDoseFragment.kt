/*
 * Collects the weekly dose for the medication being set up in the treatment wizard, one input per
 * weekday, and hands it to the activity-scoped TreatmentViewModel. The fragment observes the view
 * model's current medication to word the question, and shows a DaysWeekRvAdapter whose rows hold
 * the per-day inputs. When the done button is tapped, the inputs are read back in Sunday-first
 * order and parsed to nullable doubles. If at least one is positive, they are stored with
 * setDoseWeekDays and the activity moves to the time step.
 */
package com.mivonex.hemophilia.ui.treatment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep6Binding
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.ui.treatment.adapter.DaysWeekRvAdapter
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TreatmentStep6DailyDoseFragment : Hilt_TreatmentStep6DailyDoseFragment(), DaysWeekRvAdapter.OnItemClickListener {

    private lateinit var binding: FragmentTreatmentStep6Binding
    /**
     * Created only once per fragment instance; when the view is recreated, prepareRecyclerView
     * attaches this same adapter to the new RecyclerView instead of building another.
     */
    private var mAdapterRvDays: DaysWeekRvAdapter? = null
    private lateinit var viewModel: TreatmentViewModel

    override fun getStepRelatedTo(): WizardSteps = WizardSteps.DAILY_DOSE
    override fun onClick(position: Int) {
    }

    // region Android UI Methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        binding = FragmentTreatmentStep6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recalculateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        prepareRecyclerView()

        binding.fragmentTreatmentStep6IvOtherDone.setOnClickListener { onClickDone() }
    }
    // endregion

    // region LiveData
    private fun initViewModel() {
        // Scoped to the activity, so this step and the time step work on the same
        // TreatmentViewModel, and the doses stored here stay available after navigating on.
        viewModel = ViewModelProvider(requireActivity())[TreatmentViewModel::class.java]

        // Rewrites the question whenever the current medication changes; observation is tied to
        // the view lifecycle, so updates stop once the view is destroyed.
        viewModel.currentMedication.observe(viewLifecycleOwner, ::prepareQuestion)
    }
    // endregion LiveData

    // region RecyclerView
    private fun loadDayStrings(): List<String> = resources.getStringArray(R.array.areas).asList()

    private fun prepareRecyclerView() {
        val medicationUnits = viewModel.getMedicationUnits()
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.fragmentTreatmentStep6RvDays.layoutManager = linearLayoutManager
        if (mAdapterRvDays == null) {
            // Chosen by whether weeks start on Sunday; the adapter receives it together with the
            // labels from loadDayStrings and the units from the view model.
            val startIndex = if (MHDateUtils.weeksStartOnSunday()) {
                1
            } else {
                2
            }
            mAdapterRvDays = DaysWeekRvAdapter(loadDayStrings(), startIndex, medicationUnits, this)
        }
        binding.fragmentTreatmentStep6RvDays.adapter = mAdapterRvDays
    }
    // endregion RecyclerView

    private fun atLeastOneNonNullValue(list: List<Editable?>): Boolean {
        for (i in list.indices) {
            if (list[i] != null && "" != list[i].toString() && java.lang.Double.valueOf(list[i].toString()) > 0) {
                return true
            }
        }
        return false
    }

    private fun onClickDone() {
        if (mAdapterRvDays == null) return

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when some view holds focus; the non-null assertion on
        // currentFocus below relies on this check.
        if (isAdded && activity != null && requireActivity().currentFocus != null) {
            imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        var checkCorrectData = true
        // The adapter returns the raw texts ordered from Sunday; each is parsed here, and empty or
        // non-numeric entries become null.
        val daysWeekList = mAdapterRvDays!!.getInputsStartingOnSunday()
        val daysWeekDouble: MutableList<Double?> = ArrayList()
        for (day in daysWeekList) {
            daysWeekDouble.add(parseAsDouble(day))
        }
        // At least one day must have a positive dose: for the inputs "", "abc" and "0", the parsed
        // list is null, null, 0.0, no entry passes, and the missing-data toast is shown instead of
        // advancing.
        if (daysWeekDouble.none { it != null && it > 0 }) {
            checkCorrectData = false
        }
        if (checkCorrectData) {
            viewModel.setDoseWeekDays(daysWeekDouble)
            goToNextStep()
        } else {
            ToastUtils.showInfoResource(
                    requireActivity(),
                    R.string.still_missing_data
            )
        }
    }

    /**
     * Returns null for null, empty or unparseable text, so "2.5" gives 2.5 while "2,5" gives null.
     */
    private fun parseAsDouble(string: String?): Double? = string?.takeIf { it.isNotEmpty() }?.toDoubleOrNull()

    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.TIME)
    }

    /**
     * Called by the LiveData observer, and the medication may be null, in which case the name is
     * empty. Individual accounts get the child wording and all others get the parent wording; both
     * templates are filled with the medication name and then the injection-area text.
     */
    internal fun prepareQuestion(currentMedication: Medication?) {
        val account = viewModel.activeAccount
        val areaInjection = getString(R.string.area_injection)
        val name = currentMedication?.name ?: ""

        val question: String = if (AccountUtils.isAccountTypeIndividual(account)) {
            val questionTemplate = getString(R.string.treatment_wizard_daily_dose_question_child)
            String.format(questionTemplate, name, areaInjection)
        } else {
            val questionTemplate = getString(R.string.treatment_wizard_daily_dose_question_parent)
            String.format(questionTemplate, name, areaInjection)
        }
        binding.fragmentTreatmentStep6Question.text = question
    }

    companion object {
        fun newInstance(): TreatmentStep6DailyDoseFragment = TreatmentStep6DailyDoseFragment()
    }
}
