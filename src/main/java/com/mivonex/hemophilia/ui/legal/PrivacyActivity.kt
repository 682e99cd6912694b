/*
 * Fills the legal screen by loading the privacy URL from the injected preferences manager into the
 * layout's WebView.
 */
package com.mivonex.hemophilia.ui.legal

import android.webkit.WebView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyActivity : Hilt_PrivacyActivity() {

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    override fun fillText() {
        findViewById<WebView>(R.id.webView).loadUrl(preferencesManager.urlPrivacy())
    }
}
