/*
 * Shows a recap screen with three tappable points, each leading to a follow-up action for a user.
 * onCreate inflates the binding, reads the username and the last date from the launching intent,
 * and then builds the three items, so initViews depends on binding, fullName and formatedLastDate
 * being set first. Each value is read from a query parameter of the intent's data URI, or from an
 * extra when that parameter is absent. Tapping a point logs an analytics event and opens the
 * treatment screen, the bleed editing screen or a support email.
 */
package com.mivonex.hemophilia.ui.lapsedusers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.analytics.Analytics
import com.mivonex.hemophilia.databinding.ActivityRecapLastWeeksBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.BaseNavigationActivity
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.lapsedusers.adapt.LastWeekRecapPointItem
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.utils.MHDateUtils

import io.noties.adapt.viewgroup.AdaptViewGroup

class RecapLastWeeksActivity : BaseNavigationActivity() {

    companion object {
        /**
         * These keys serve both as extra names and as query parameter names in the data URI.
         */
        const val EXTRA_LASTDATE = "last-date"
        const val EXTRA_USERNAME = "username"

        /**
         * The returned intent carries no extras, so unless the caller adds them, the username and
         * the date stay empty.
         */
        fun intent(context: Context): Intent {
            return Intent(context, RecapLastWeeksActivity::class.java)
        }
    }

    private lateinit var binding: ActivityRecapLastWeeksBinding

    private var fullName: String = ""
    private var username: String = ""
    private var lastDate: String = ""
    private var formatedLastDate: String = ""

    override fun showUpButton(): Boolean {
        return true
    }

    override fun getActionBarTitle(): CharSequence {
        return getString(R.string.last_week_recap)
    }

    @SuppressLint("IntentReset")
    private fun createSendEmailIntent(): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            data = Uri.parse("mailto:")
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.email_support_address))
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.email_support_subject)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.email_support_body)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainContentIntoLayout()

        getExtras()

        initViews()
    }

    private fun formatDate(dateString: String): String {
        return MHDateUtils.fromIso8601ToLocalDate(dateString)
    }

    /**
     * The URI query parameter takes precedence over the extra, and with neither the value is an
     * empty string; when no account matches, fullName falls back to the username.
     */
    private fun getExtras() {
        username = intent.data?.getQueryParameter(EXTRA_USERNAME)
            ?: intent.getStringExtra(EXTRA_USERNAME)
                    ?: ""

        val account = AccountManager.getAccountByUsername(this, username)
        fullName = account?.fullName ?: username

        val grantedAccounts = AccountManager.getGrantedAccounts(this)
        // The active user changes only when the username is one of the granted accounts; an empty
        // username leaves it as it was.
        if (username.isNotEmpty()) {
            grantedAccounts.find { it.username == username }
                ?.let { preferencesManager.setActiveUsername(username) }
        }

        lastDate = intent.data?.getQueryParameter(EXTRA_LASTDATE)
            ?: intent.getStringExtra(EXTRA_LASTDATE)
                    ?: ""
        // With no date, formatedLastDate stays empty, and the items receive an empty string.
        if (lastDate.isEmpty()){
            return
        }
        formatedLastDate = formatDate(lastDate)
    }

    private fun initViews() {
        val adapter = AdaptViewGroup.init(binding.container)
        val items = mutableListOf<LastWeekRecapPointItem>().apply {
            // Items are numbered 1 to 3, and each click callback forwards its argument to
            // onPointClicked, so these numbers must match the branches there.
            for (i in 1..3) {
                add(
                    LastWeekRecapPointItem(i, fullName, formatedLastDate) { onPointClicked(it) }
                )
            }
        }
        adapter.setItems(items)
    }

    fun onPointClicked(pointNumber: Int) {
        // Any number outside 1 to 3 gives null, so no event is logged and nothing is started.
        val intent = when (pointNumber) {
            1 -> {
                Analytics.events.recapPoint1clicked()
                TreatmentActivity.intentForUser(this, username)
            }
            2 -> {
                Analytics.events.recapPoint2clicked()
                EditBleedActivity.intentForUser(this, username)
            }
            3 -> {
                Analytics.events.recapPoint3clicked()
                createSendEmailIntent()
            }
            else -> {
                null
            }
        }

        intent?.let { startActivity(it) }
    }

    /**
     * Must run before initViews, which reads binding.container.
     */
    private fun setMainContentIntoLayout() {
        binding = ActivityRecapLastWeeksBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }
}
