/*
 * Shows the medication resources screen. onCreate first reads a section key and a side-menu flag
 * from the launching intent, then hosts MedicationResourcesFragment built from them, logs the
 * screen view and, when a browser launched the activity, logs the deep link as an analytics
 * action. getExtras must run before the fragment is created and before checkOrigin, because both
 * read sectionKey.
 */
package com.mivonex.hemophilia.ui.medicationResources.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.medicationResources.fragment.MedicationResourcesFragment
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel
import com.mivonex.hemophilia.ui.menu.SideMenuFragment
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils

class ResourcesActivity : Hilt_ResourcesActivity() {

    private val resourcesViewModel: ResourcesViewModel by viewModels()
    /**
     * Filled from the deep-link path or the PARAM_SECTION_KEY extra; it stays null when neither is
     * present.
     */
    private var sectionKey: String? = null
    private var fromSideMenu = false

    // Logs the deep link when the activity was opened from a browser
    private fun checkOrigin() {
        if (sectionKey != null && intent.extras != null) {
            val extras = intent.extras!!
            if (extras.containsKey("com.android.browser.application_id")) {
                val gaAction = "com.mivonex.app://resources/%s".replace("%s", sectionKey!!)
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(this, "Messages", "open_Link", gaAction)
            }
        }
    }

    private fun getExtras() {
        if (intent.data != null)
            sectionKey = intent.data!!.pathSegments[0]

        if (intent.extras != null) {
            if (intent.extras!!.containsKey(PARAM_SECTION_KEY))
                sectionKey = intent.extras!!.getString(PARAM_SECTION_KEY, null as String?)
            if (intent.extras!!.containsKey("fromSideMenu"))
                fromSideMenu = intent.extras!!.getBoolean("fromSideMenu", false)
        }
    }


    override fun getActionBarTitle(): CharSequence {
        return getString(R.string.medication_resources_title)
    }

    override fun setupDrawerContent() {
        // Each call swaps in a new SideMenuFragment under a fixed tag, replacing whatever the
        // drawer container held.
        mSideMenuFragment = SideMenuFragment()
        supportFragmentManager.beginTransaction().replace(R.id.activity_menu_lateral_content, mSideMenuFragment, "sidemenu_fragment_tag").commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
        addFragmentToMainContent(MedicationResourcesFragment.newInstance(sectionKey,fromSideMenu), "ResourcesFragment")
        registerViewVisitedInGoogleAnalytics("Resources")
        checkOrigin()
    }

    companion object {
        const val PARAM_SECTION_KEY = "PARAM_SECTION_KEY"

        /**
         * Carries no extras, so callers add PARAM_SECTION_KEY or "fromSideMenu" themselves.
         */
        fun intent(context: Context): Intent = Intent(context, ResourcesActivity::class.java)
    }
}
