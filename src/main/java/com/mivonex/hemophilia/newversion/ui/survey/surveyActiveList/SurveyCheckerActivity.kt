/*
 * Acts as a short-lived routing screen: it loads pending surveys once when created and closes
 * itself once a result arrives. If a pending survey exists, the first one opens in its detail
 * screen. If none exists, it shows a no-active message, clears the open-survey-on-start preference
 * if it was set, and finishes after one second. A failure shows the exception's message along with
 * a retry button that repeats the request.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivitySurveyCheckerBinding
import com.mivonex.hemophilia.newversion.app.navigator.SurveyNavigator
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SurveyCheckerActivity : Hilt_SurveyCheckerActivity() {

    companion object{
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, SurveyCheckerActivity::class.java)
    }

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private lateinit var binding: ActivitySurveyCheckerBinding
    private lateinit var getSurveyListviewModel: SurveysViewModel
    /**
     * This is assigned in setupNavigator, which onCreate calls before any result can arrive.
     */
    private lateinit var navigator: SurveyNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyCheckerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavigator()
        getSurveyListviewModel = ViewModelProvider(this).get(SurveysViewModel::class.java)
        // The observer is registered before the first request, so the loading state and the result
        // both reach onGetPendingSurveys.
        observeGetPendingSurveysViewModel()
        getPendingSurveys()

        // Retry sends the same request again, and the existing observer handles its states.
        binding.activitySurveyCheckerBtError.setOnClickListener {
            onClickButtonError()
        }
    }

    private fun getPendingSurveys() {
        getSurveyListviewModel.getPendingSurveys()
    }

    private fun observeGetPendingSurveysViewModel() {
        getSurveyListviewModel.surveyPendingListStateLiveData.observe(this) { state ->
            onGetPendingSurveys(state)
        }
    }

    private fun onClickButtonError(){
        getPendingSurveys()
    }

    private fun setupNavigator() {
        navigator = SurveyNavigator(this)
    }

    private fun showLoading() {
        binding.activitySurveyCheckerProgressbarLayout.visibility = View.VISIBLE
    }

    private fun showEmptySurvey() {
        binding.activitySurveyCheckerLayoutSuccess.visibility = View.VISIBLE
        binding.activitySurveyCheckerTvSuccess.text = getString(R.string.survey_no_active_message)
    }

    private fun hideLoading() {
        binding.activitySurveyCheckerProgressbarLayout.visibility = View.GONE
    }

    private fun showError(throwable: Throwable) {
        binding.activitySurveyCheckerLayoutError.visibility = View.VISIBLE
        binding.activitySurveyCheckerLayoutSuccess.visibility = View.GONE
        // The error text comes straight from the exception, so what the user sees depends on the
        // failing call.
        binding.activitySurveyCheckerTvError.text = throwable.message
    }

    private fun hideError() {
        binding.activitySurveyCheckerLayoutError.visibility = View.GONE
    }

    /**
     * Each state is handled by the first matching check, and any other state does nothing. On
     * success only the error panel is hidden; the list handler then either navigates away or shows
     * the empty message.
     */
    internal fun onGetPendingSurveys(state: ResourceState<List<Survey>>) {
        if (state.isSuccess()) {
            hideError()
            showResearchPendingList(state.getOrThrow())
        } else if (state.isLoading()) {
            showLoading()
            hideError()
        } else if (state.isFailure()) {
            hideLoading()
            showError(state.exceptionOrThrow())
        }
    }

    private fun showResearchPendingList(surveys: List<Survey>) {
        if (surveys.isEmpty()) {
            // The preference is written only when it is currently true, so repeated empty results
            // cause no further writes.
            if(preferencesManager.getOpenSurveyOnStart()){
                preferencesManager.saveOpenSurveyOnStart(false)
            }

            showEmptySurvey()

            // The 1000 ms delay keeps the no-active message on screen briefly before the activity
            // closes.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 1000)
        } else {
            // With several pending surveys, only the first in list order opens: [A, B] opens A.
            navigator.toResearchDetailActivity(surveys[0])
            finish()
        }
    }
}
