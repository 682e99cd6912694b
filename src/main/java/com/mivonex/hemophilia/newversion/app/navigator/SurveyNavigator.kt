/*
 * Moves the user between survey screens on behalf of the activity passed in. It swaps the
 * completed-survey list fragment into a container, or logs an analytics action and opens the
 * survey detail activity with the survey as an extra.
 */
package com.mivonex.hemophilia.newversion.app.navigator

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.newversion.domain.model.Survey
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.SurveyCompletedListFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils

class SurveyNavigator(
    private val currentActivity: AppCompatActivity
) {
    /**
     * When bundle is null the intent carries no extras, and the activity is still started.
     */
    private fun toDefaultActivity(clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(currentActivity, clazz)
        bundle?.let { intent.putExtras(it) }
        currentActivity.startActivity(intent)
    }

    /**
     * Recording the transaction on the back stack, under the fragment's class name, lets a back
     * press undo the replace. commit() schedules the transaction rather than running it at once.
     */
    fun addSurveyCompletedListFragment(@IdRes id: Int) {
        val fragment = SurveyCompletedListFragment.newInstance()
        currentActivity.supportFragmentManager
            .beginTransaction()
            .addToBackStack(SurveyCompletedListFragment::class.java.name)
            .replace(id, fragment)
            .commit()
    }

    /**
     * The analytics action is sent before navigation, and survey.channel is its last argument.
     */
    fun toResearchDetailActivity(survey: Survey) {
        GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
            currentActivity,
            "Survey",
            "Survey",
            "init_survey",
            survey.channel
        )
        val bundle = Bundle()
        // Survey must be Serializable for this call to compile. The detail activity has to read
        // the same "ARG_EXTRA_RESEARCH" key to get the survey back.
        bundle.putSerializable("ARG_EXTRA_RESEARCH", survey)
        toDefaultActivity(SurveyDetailActivity::class.java, bundle)
    }
}
