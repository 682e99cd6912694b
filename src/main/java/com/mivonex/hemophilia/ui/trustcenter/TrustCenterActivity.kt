/*
 * Shows the trust-center web page from a stored URL in a JavaScript-enabled WebView and reacts to
 * markers in the URLs the page navigates to. A URL with completed=true records that privacy
 * preferences were confirmed and postpones the consent banner, while close=true returns to the
 * feed and ends this screen. Main-frame load errors swap in a bundled error page. Opening the
 * screen from the banner through the intent helper logs an analytics event with the loaded URL.
 * With no stored URL the activity closes at once.
 */
package com.mivonex.hemophilia.ui.trustcenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.analytics.Analytics
import com.mivonex.hemophilia.databinding.ActivityTrustCenterBinding
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrustCenterActivity : Hilt_TrustCenterActivity() {
    val viewModel: TrustCenterViewModel by viewModels()
    lateinit var binding: ActivityTrustCenterBinding

    override fun getActionBarTitle() = resources.getString(R.string.feed_section_coordination)

    private fun onCloseSection() {
        // CLEAR_TOP brings an existing feed activity forward and drops the activities above it,
        // and finish also removes this one.
        val intent = FeedActivity.newIntent(baseContext)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun onPrivacyPreferencesConfirmed() {
        val currentTime = System.currentTimeMillis()
        // Hide the consent banner for ten days
        preferencesManager.setDismissConsentBannerUntil(currentTime + 864000000L)
        preferencesManager.setTrustCenterCompleted(true)
    }

    private fun sendAnalyticsEvents(url: String) {
        // Only an explicit true extra counts, so launches without it or with false log nothing.
        if (intent?.extras?.containsKey(FROM_BANNER) == true
            && intent?.extras?.getBoolean(FROM_BANNER) == true
        ) {
            Analytics.events.notificationBannerClicked(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated before setupViews, which reaches the WebView through it.
        super.onCreate(savedInstanceState)
        setMainContentIntoLayout()
        configureActionBar()
        setupViews()
    }

    private fun setMainContentIntoLayout() {
        binding = ActivityTrustCenterBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupViews() {
        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Subresource failures such as images are ignored, and only a failed page load
                    // is replaced.
                    if (request?.isForMainFrame == true) {
                        view?.stopLoading()
                        view?.loadUrl("file:///android_asset/www/connection_error.html")
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request gives the text "null", which matches neither marker.
                    val url = request?.url.toString()
                    // Both checks run, so a URL carrying both markers saves completion before
                    // closing.
                    if (url.contains("completed=true")) {
                        onPrivacyPreferencesConfirmed()
                    }
                    if (url.contains("close=true")) {
                        onCloseSection()
                    }

                    // The base implementation lets the WebView load the URL itself, so the markers
                    // cause side effects without blocking navigation.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
        }
        preferencesManager.urlTrustCenter().let {
            if (!it.isNullOrEmpty()) {
                binding.webview.loadUrl(it)
                sendAnalyticsEvents(it)
            } else {
                finish()
            }
        }
    }

    companion object {
        const val FROM_BANNER = "from_banner"

        fun intent(context: Context, fromBanner: Boolean = false): Intent {
            return Intent(context, TrustCenterActivity::class.java)
                .putExtra(FROM_BANNER, fromBanner)
        }
    }
}
