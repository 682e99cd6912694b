/*
 * Hosts the active survey list and lets the user open the completed list from the action bar menu.
 * On a fresh start it builds a SurveyNavigator and adds the active list fragment. If the launching
 * intent carries a survey id, it also opens that survey's detail screen. Each fragment's resume
 * callback sets the action bar title to match the list on screen.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.newversion.app.navigator.SurveyNavigator
import com.mivonex.hemophilia.newversion.ui.base.BaseBackActivity
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.SurveyCompletedListFragment
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SurveyListActivity : Hilt_SurveyListActivity(), SurveyActiveListFragment.SurveyActiveListFragmentListener,
    SurveyCompletedListFragment.SurveyCompletedListFragmentListener {
    /**
     * Set in setupNavigator and handed to the active list fragment, so it must be assigned before
     * that fragment is created.
     */
    lateinit var navigator: SurveyNavigator
    override var showProgress = false
    /**
     * Holds the active list fragment added in onCreate; onResume hands the navigator to it again.
     */
    private lateinit var mSurveyCompletedListFragment: SurveyActiveListFragment

    private fun addSurveyActiveListFragment() {
        mSurveyCompletedListFragment = SurveyActiveListFragment.newInstance()
        addFragmentToMainLayout(mSurveyCompletedListFragment)
        mSurveyCompletedListFragment.navigator = navigator
    }

    private fun addSurveyCompletedListFragment() {
        navigator.addSurveyCompletedListFragment(R.id.content_frame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first: addSurveyActiveListFragment reads the lateinit navigator and would throw
        // if it were still unset.
        setupNavigator()
        addSurveyActiveListFragment()

        setActionBarTitle(getString(R.string.title_activity_survey_list))

        // Only on a fresh launch, so a recreated activity does not open the detail screen a second
        // time.
        if (savedInstanceState == null) {
            checkOpenDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        mSurveyCompletedListFragment.navigator = navigator
    }

    private fun checkOpenDetails() {
        val surveyId = intent?.getStringExtra("ARG_EXTRA_SURVEY_ID")
        if (!surveyId.isNullOrEmpty()) {
            // build Intent to Open Detail
            val intentSurveyDetail = Intent(this, SurveyDetailActivity::class.java)
            // If a SurveyDetailActivity is already in the task, the activities above it are closed
            // instead of a new one being stacked.
            intentSurveyDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentSurveyDetail.putExtra("ARG_EXTRA_SURVEY_ID", surveyId)
            startActivity(intentSurveyDetail)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_survey_list, menu)
        return true
    }

    private fun setupNavigator() {
        navigator = SurveyNavigator(this)
    }

    override fun onFragmentActiveResume() {
        setActionBarTitle(getString(R.string.title_activity_survey_list))
    }

    override fun onFragmentCompletedResume() {
        setActionBarTitle(getString(R.string.title_activity_completed))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        if (id == R.id.action_view_completed) {
            addSurveyCompletedListFragment()
        }

        // After the completed list is opened, the item still falls through to the default
        // handling, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    // static public method

    companion object {

        /**
         * Adds no survey id extra, so an activity started with this intent shows only the list.
         */
        fun intent(context: Context): Intent {
            return Intent(context, SurveyListActivity::class.java)
        }

    }
}
