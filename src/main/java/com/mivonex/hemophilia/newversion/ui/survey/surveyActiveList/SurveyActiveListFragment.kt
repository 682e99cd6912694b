/*
 * Shows the user's pending surveys in a pull-to-refresh list, with separate layouts for the empty
 * and error cases. On every resume it asks SurveysViewModel for pending surveys and notifies the
 * host activity through SurveyActiveListFragmentListener. The view model's LiveData state then
 * drives the refresh spinner, the error panel or the list. When exactly one survey is pending, the
 * fragment opens its detail screen straight away and finishes the host activity. The view model is
 * obtained in onViewCreated, which runs before onResume calls refreshActiveList.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentResearchPendingListBinding
import com.mivonex.hemophilia.newversion.app.navigator.SurveyNavigator
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.adapter.SurveyListRVAdapter
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
import com.mivonex.hemophilia.ui.base.ResourceState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SurveyActiveListFragment : Hilt_SurveyActiveListFragment() {

    private var _binding: FragmentResearchPendingListBinding? = null
    /**
     * The non-null accessor is valid only between onCreateView and onDestroyView. Reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var mFragmentListener: SurveyActiveListFragmentListener
    private lateinit var mRvAdapter: SurveyListRVAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var getSurveyListviewModel: SurveysViewModel
    lateinit var navigator: SurveyNavigator
    private var isLoading = false

    interface SurveyActiveListFragmentListener {
        fun onFragmentActiveResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SurveyActiveListFragmentListener, otherwise this cast
        // throws ClassCastException during attach.
        mFragmentListener = activity as SurveyActiveListFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResearchPendingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment instance
        // itself survives.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list when the user comes back from a detail
        // screen.
        refreshActiveList()
        mFragmentListener.onFragmentActiveResume()
    }

    private fun refreshActiveList() {
        getSurveyListviewModel.getPendingSurveys()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so the same view model is returned for as long
        // as the fragment's ViewModelStore is kept.
        getSurveyListviewModel = ViewModelProvider(this).get(SurveysViewModel::class.java)

        binding.fragmentResearchPendingListButtonRetry.setOnClickListener { onClickRetry() }
        // The observer is tied to viewLifecycleOwner, so no state is delivered after
        // onDestroyView, when binding would throw.
        observeGetPendingSurveys()
    }

    private fun navigateToDetailIfOnlyOnePending(surveys: List<Survey>) {
        // Only a list of exactly one item navigates: [A] opens A and closes the activity, while
        // [A, B] stays on the list.
        if (surveys.isNotEmpty() && surveys.size == 1) {
            navigator.toResearchDetailActivity(surveys[0])
            activity?.finish()
        }
    }

    private fun observeGetPendingSurveys() {
        getSurveyListviewModel.surveyPendingListStateLiveData.observe(viewLifecycleOwner) { state ->
            onGetPendingSurveysCompleted(state)
        }
    }

    private fun onClickRetry() {
        getSurveyListviewModel.getPendingSurveys()
    }

    private fun configRecyclerView(surveys: List<Survey>) {
        // On every successful load the layout manager, adapter and refresh listener are all
        // rebuilt, so each result replaces the previous adapter entirely.
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.fragmentResearchPendingListRv.layoutManager = mLayoutManager

        // The click callback receives an item wrapper, and its survey property is what gets
        // opened.
        mRvAdapter = SurveyListRVAdapter(surveys) {
            navigator.toResearchDetailActivity(it.survey)
        }

        binding.fragmentResearchPendingListRv.adapter = mRvAdapter

        binding.fragmentResearchPendingListSwipeRefreshRv.setOnRefreshListener {
            getSurveyListviewModel.getPendingSurveys()
        }
    }

    private fun showResearchPendingList(surveys: List<Survey>) {
        if (surveys.isEmpty()) {
            binding.fragmentResearchPendingListRv.visibility = View.GONE
            binding.fragmentResearchPendingListLayoutEmpty.visibility = View.VISIBLE
            // An empty adapter is still attached, so the RecyclerView has a layout manager and an
            // adapter even when it is hidden.
            configRecyclerView(arrayListOf())
        } else {
            binding.fragmentResearchPendingListRv.visibility = View.VISIBLE
            binding.fragmentResearchPendingListLayoutEmpty.visibility = View.GONE
            configRecyclerView(surveys)
            // This runs after the list is configured; for a single survey it leaves this screen.
            navigateToDetailIfOnlyOnePending(surveys)
        }
    }

    private fun showLoading() {
        binding.fragmentResearchPendingListSwipeRefreshRv.isRefreshing = true
    }

    private fun hideLoading() {
        binding.fragmentResearchPendingListSwipeRefreshRv.isRefreshing = false
    }

    private fun showError() {
        binding.fragmentResearchPendingListLayoutError.visibility = View.VISIBLE
        binding.fragmentResearchPendingListLayoutEmpty.visibility = View.GONE
        // A fixed message is shown, and the failure's exception is not displayed.
        binding.fragmentResearchPendingListTvStatus.text = getString(R.string.research_active_list_error_get_active)
        binding.fragmentResearchPendingListRv.visibility = View.GONE
    }

    private fun hideError() {
        binding.fragmentResearchPendingListLayoutError.visibility = View.GONE
    }

    /**
     * Each state is handled by the first matching check, and a state that is none of the three
     * leaves the UI unchanged. Loading turns the spinner on and hides any old error. Success turns
     * the spinner off and renders the list. Failure turns the spinner off and shows the error
     * panel.
     */
    internal fun onGetPendingSurveysCompleted(state: ResourceState<List<Survey>>) {
        if (state.isSuccess()) {
            isLoading = false
            hideLoading()
            hideError()
            showResearchPendingList(state.getOrThrow())
        } else if (state.isLoading()) {
            isLoading = true
            showLoading()
            hideError()
        } else if (state.isFailure()) {
            isLoading = false
            hideLoading()
            showError()
        }
    }

    companion object {
        /**
         * Always attaches an empty Bundle, so arguments is never null.
         */
        fun newInstance(): SurveyActiveListFragment {
            val args = Bundle()
            val fragment = SurveyActiveListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
