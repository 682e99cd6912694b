/*
 * Asks for the date of the next dose, offered as today plus each of the following 30 days. Every
 * row label is made from a millisecond timestamp that loadDays also appends to daysMillList. A tap
 * stores the timestamp at the clicked position as a string in the activity-scoped
 * TreatmentViewModel and enables Next. Next goes on to the DOSE step only when the stored starting
 * day is present and above zero. The day list is rebuilt from the current time on each resume, so
 * both the labels and the timestamps keep moving forward with the clock.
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
import com.mivonex.hemophilia.databinding.FragmentTreatmentStep4Binding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.treatment.adapter.TreatmentRvAdapter
import com.mivonex.hemophilia.ui.treatment.fragments.WizardStepBaseFragment
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.MHDateUtils
import java.util.Date

class TreatmentStep4DateNextDoseFragment : WizardStepBaseFragment(), TreatmentRvAdapter.OnItemClickListener {

    private lateinit var binding: FragmentTreatmentStep4Binding
    private var numDays: Int = 2;
    /**
     * Kept across view recreation, so refreshInterval and prepareRecyclerView can reuse it and
     * keep its selection.
     */
    private var mAdapterRvDays: TreatmentRvAdapter? = null
    private lateinit var viewModel: TreatmentViewModel
    /**
     * Filled only by loadDays, and read by position in onMedicationClick.
     */
    private val daysMillList = mutableListOf<Long>()

    override fun getStepRelatedTo(): WizardSteps { return WizardSteps.NEXT_DOSE }

    companion object {
        fun newInstance(): TreatmentStep4DateNextDoseFragment {
            return TreatmentStep4DateNextDoseFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTreatmentStep4Binding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // On a brand-new fragment the adapter is still null, so this has no effect. On a recreated
        // view it refreshes the kept adapter before it is reattached.
        refreshInterval()
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
    }

    private fun loadDays(): List<String> {
        val days = ArrayList<String>()
        // This includes the time of day, so each entry falls on the same clock time on successive
        // days.
        val initialDate = Date().time
        // Keep the millis list in step with the freshly built day labels
        daysMillList.clear()
        (0..30).forEach {
            // Because of 1000L the product is computed as Long. For it = 30, 86400 × 30 =
            // 2,592,000 becomes 2,592,000,000 ms, which is above Int.MAX_VALUE (2,147,483,647).
            // For it = 1 the offset is 86,400,000 ms, one day.
            val rday  = 86400 * it * 1000L +initialDate
            val dateWithMonthString = MHDateUtils.getDateWithMonthString( rday)
            daysMillList.add(rday)
            if (!dateWithMonthString.isNullOrEmpty()) {
                days.add(dateWithMonthString.toString())
            }
        }

        return days
    }

    private fun goToNextStep() {
        (requireActivity() as TreatmentWizardActivity).goToStep(WizardSteps.DOSE)
    }

    override fun onMedicationClick(medication: String, position: Int) {
        // The timestamp is passed as its decimal string, for example "1700000000000".
        viewModel.setStartingDay(daysMillList[position].toString())
        binding.next.isEnabled = true

    }

    private fun onClickNext() {
        // A null or non-positive starting day leaves the user on this step.
        viewModel.getStartingDay()?.let {
            if( it > 0 ) {
                goToNextStep()
            }
        }
    }

    private fun prepareQuestion() {

        val isAccountTypeIndividual =
            AccountUtils.isAccountTypeIndividual(AccountManager.getActiveAccount(requireContext()))

        if ( isAccountTypeIndividual)
            binding.fragmentTreatmentStep4Question.text = getString(R.string.fragment_treatment_step_4_today_title)
        else
            binding.fragmentTreatmentStep4Question.text = getString(R.string.fragment_treatment_step_4_title)
    }

    private fun prepareRecyclerView() {

        val llm = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.fragmentTreatmentStep4RvDays.layoutManager = llm

        if (mAdapterRvDays == null) {
            mAdapterRvDays = TreatmentRvAdapter(requireContext(), loadDays(), this)
            binding.fragmentTreatmentStep4RvDays.adapter = mAdapterRvDays
        } else {
            binding.fragmentTreatmentStep4RvDays.adapter = mAdapterRvDays
            mAdapterRvDays?.notifyDataSetChanged()
            // Scrolling is skipped for position 0, since the list already starts there.
            if (mAdapterRvDays != null && mAdapterRvDays!!.positionSelected > 0) {
                binding.fragmentTreatmentStep4RvDays.scrollToPosition(mAdapterRvDays!!.positionSelected)
            }
        }
    }

    /**
     * setList takes labels from a fresh loadDays call, which also rebuilds daysMillList, so both
     * are recomputed from the same current time.
     */
    private fun refreshInterval() {
        mAdapterRvDays?.let {
            it.setList(loadDays())
            mAdapterRvDays?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        prepareQuestion()
        // prepareRecyclerView runs after initViewModel, so viewModel is set before a tap can reach
        // onMedicationClick.
        prepareRecyclerView()
        binding.next.setOnClickListener { onClickNext() }

        recalculateHeight()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume moves the first row to the current day when the screen is shown
        // again after a date change.
        refreshInterval()
    }
}
