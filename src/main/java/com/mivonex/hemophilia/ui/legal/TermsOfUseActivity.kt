/*
 * Fills the legal screen by loading the legal-terms URL from the injected PreferencesManager into
 * the WebView, found through a View lookup and a cast.
 */
package com.mivonex.hemophilia.ui.legal

import android.view.View
import android.webkit.WebView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.PreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint class TermsOfUseActivity : Hilt_TermsOfUseActivity() {
    @Inject
    lateinit var preferencesManager: PreferencesManager
    override fun fillText() {
        (findViewById<View>(R.id.webView) as WebView)
            .loadUrl(preferencesManager.urlLegalTerms())
    }
}
