/*
 * Shows the user's completed surveys. When its view is created it observes the completed-survey
 * state in SurveysViewModel, asks the view model for the list and tells the host activity that
 * this screen is showing. Each state it receives toggles the swipe-refresh spinner, the error
 * layout, the empty layout and the RecyclerView. The host activity must implement
 * SurveyCompletedListFragmentListener, because onAttach casts it to that interface. The view
 * binding can only be used between onCreateView and onDestroyView.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentSurveyCompletedListBinding
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.adapter.SurveyCompletedListRVAdapter
import com.mivonex.hemophilia.ui.base.ResourceState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SurveyCompletedListFragment : Hilt_SurveyCompletedListFragment() {

    /**
     * Set in onAttach from the hosting activity; a host that does not implement the interface
     * throws ClassCastException at attach time.
     */
    private lateinit var mFragmentListener: SurveyCompletedListFragmentListener

    companion object {
        @JvmStatic
        fun newInstance(): SurveyCompletedListFragment {
            // The fragment takes no parameters, so the arguments bundle stays empty.
            val fragment = SurveyCompletedListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentSurveyCompletedListBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    private lateinit var getSurveyListviewModel: SurveysViewModel

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mRvAdapter: SurveyCompletedListRVAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mFragmentListener = activity as SurveyCompletedListFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Needed so onCreateOptionsMenu is called, and there the menu is cleared so no options
        // items show for this screen.
        setHasOptionsMenu(true)
        _binding = FragmentSurveyCompletedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear() // clean the previous menu.
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with other fragments.
        getSurveyListviewModel = ViewModelProvider(this).get(SurveysViewModel::class.java)

        observeGetPendingSurveysViewModel()

        // Runs on every view creation, including a return from the back stack, so the list is
        // fetched again each time.
        getCompletedList()

        mFragmentListener.onFragmentCompletedResume()

        binding.fragmentSurveyCompletedListButtonRetry.setOnClickListener { onClickRetry() }

    }

    private fun onClickRetry() {
        getCompletedList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point; clearing the binding stops this fragment from holding on
        // to it.
        _binding = null
    }

    private fun observeGetPendingSurveysViewModel() {
        // Tied to viewLifecycleOwner so that states stop arriving once the view, and with it the
        // binding, is destroyed.
        getSurveyListviewModel.surveyCompletedListStateLiveData.observe(viewLifecycleOwner) { state ->
            onGetPendingSurveys(state)
        }
    }

    /**
     * Turns each state into visibility changes. On success the spinner and error are hidden and
     * then the list or the empty layout is shown. While loading, only the spinner is on. On
     * failure the spinner stops and the error layout replaces the list. A state that matches none
     * of these branches leaves the screen unchanged.
     */
    internal fun onGetPendingSurveys(resource: ResourceState<List<Survey>>) {
        when {
            resource.isSuccess() -> {
                hideLoading()
                hideError()
                // Reached only after isSuccess, so a value is present here.
                val medicationList = resource.getOrThrow()
                showCompletedSurveyList(medicationList)
            }

            resource.isLoading() -> {
                showLoading()
                hideError()
            }

            resource.isFailure() -> {
                hideLoading()
                showError()
            }
        }
    }

    private fun showLoading() {
        binding.fragmentSurveyCompletedListSwipeRefreshRv.isRefreshing = true
    }

    private fun hideLoading() {
        binding.fragmentSurveyCompletedListSwipeRefreshRv.isRefreshing = false
    }

    private fun showError() {
        binding.fragmentSurveyCompletedListLayoutError.visibility = View.VISIBLE
        binding.fragmentSurveyCompletedListLayoutEmpty.visibility = View.GONE
        // The same failure message is shown for every error state, whatever the cause.
        binding.fragmentSurveyCompletedListTvStatus.text = getString(R.string.sincronizacao_sangramento_falha)
        binding.fragmentSurveyCompletedListRv.visibility = View.GONE
    }

    private fun hideError() {
        // This does not make the RecyclerView visible again; on success showCompletedSurveyList
        // does that.
        binding.fragmentSurveyCompletedListLayoutError.visibility = View.GONE
        binding.fragmentSurveyCompletedListLayoutEmpty.visibility = View.GONE
    }

    private fun getCompletedList() {
        getSurveyListviewModel.getCompletedSurveyList()
    }

    private fun showCompletedSurveyList(surveyList: List<Survey>) {
        // An empty list shows the empty layout instead of a blank RecyclerView.
        if (surveyList.isNotEmpty()) {
            binding.fragmentSurveyCompletedListRv.visibility = View.VISIBLE
            configRecyclerView(surveyList)
        } else {
            binding.fragmentSurveyCompletedListLayoutEmpty.visibility = View.VISIBLE
            binding.fragmentSurveyCompletedListRv.visibility = View.GONE
        }
    }


    private fun configRecyclerView(surveyList: List<Survey>) {
        // A new layout manager and adapter are built on each successful load rather than updating
        // the existing ones, so the scroll position starts over.
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.fragmentSurveyCompletedListRv.layoutManager = mLayoutManager
        mRvAdapter = SurveyCompletedListRVAdapter(surveyList) {
            // Item clicks are not handled
        }
        binding.fragmentSurveyCompletedListRv.adapter = mRvAdapter


        // The pull-to-refresh listener is attached only after a non-empty list has loaded; until
        // then only the retry button reloads.
        binding.fragmentSurveyCompletedListSwipeRefreshRv.setOnRefreshListener {
            getSurveyListviewModel.getCompletedSurveyList()
        }
    }

    /**
     * Implemented by the host activity, which is told each time this fragment's view is created.
     */
    interface SurveyCompletedListFragmentListener {
        fun onFragmentCompletedResume()
    }

}
