/*
 * Shows the regulatory text with the version name and the ISO local build date filled in. The
 * user-manual phrase inside that text becomes a link that opens the manual in any app handling
 * ACTION_VIEW. The companion builds the launch Intent for callers.
 */
package com.mivonex.hemophilia.ui.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityRegulatoryBinding
import com.mivonex.hemophilia.ui.BaseMaterial3Activity
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings

class RegulatoryActivity : BaseMaterial3Activity() {

    private lateinit var binding: ActivityRegulatoryBinding
    private val userManualLink = "https://manuals.example/manuals/Patient User Manual.pdf"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.profile_regulatory_title), true)
        binding = ActivityRegulatoryBinding.inflate(layoutInflater)
        setContentLayout(binding.root)

        // Version and build date shown in the regulatory text
        val text = Strings[
            R.string.profile_regulatory_text,
            BuildConfig.VERSION_NAME,
            MHDateUtils.toIso8601LocalDate(BuildConfig.BUILD_TIME)
        ]

        // LinkMovementMethod sends taps on the text to its ClickableSpan; without it the link
        // would not respond.
        binding.regulatory.movementMethod = LinkMovementMethod.getInstance()
        binding.regulatory.text = SpannableString(text).apply {
            val clickablePart = Strings[R.string.profile_regulatory_text_link_user_manual]
            // The search is case-sensitive and runs on the already formatted text. Only the first
            // match is linked; for example, a phrase of 11 chars at index 40 spans 40 up to 51,
            // end exclusive. If the phrase is absent, the text stays plain.
            val start = text.indexOf(clickablePart, ignoreCase = false)
            if (start != -1) {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openUserManual()
                    }
                }, start, start + clickablePart.length, 0)
            }
        }
    }

    private fun openUserManual() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(userManualLink)))
    }

    companion object {
        fun intent(context: Context) = Intent(context, RegulatoryActivity::class.java)
    }
}
