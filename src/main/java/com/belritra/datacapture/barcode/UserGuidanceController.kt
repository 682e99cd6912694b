/*
 * Drives the guidance overlay. When shouldShowUserGuidanceView is true, each show call hands the
 * overlay's withView an action that carries the visibility, the text and the completion callback.
 * createGuidanceView builds a centered, wrap-content UserGuidanceView and stores it in view, which
 * dismissView and resetView then use. Until that happens, view is null, so dismissView does
 * nothing and resetView passes null to attachView.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.internal.sdk.count.ui.BarcodeCountViewDefaults

class UserGuidanceController(container: FrameLayout) : GuidanceControl {

    internal val overlay = GuidanceOverlay(container)

    /**
     * Set only by createGuidanceView.
     */
    var view: UserGuidanceView? = null
        private set

    override var shouldShowUserGuidanceView: Boolean =
        BarcodeCountViewDefaults.shouldShowUserGuidanceView

    override fun showUserGuidance(
        visible: Boolean,
        text: String?,
        onFinished: () -> Unit
    ) {
        // When the flag is false, the call is dropped entirely, so onFinished is never invoked.
        if (shouldShowUserGuidanceView) {
            overlay.withView(ShowUserGuidanceAction(visible, this, text, onFinished))
        }
    }

    override fun showGuidance(
        visible: Boolean,
        title: String?,
        onFinished: () -> Unit
    ) {
        if (shouldShowUserGuidanceView) {
            overlay.withView(ShowGuidanceAction(visible, this, title, onFinished))
        }
    }

    override fun showPrompt(
        visible: Boolean,
        text: String?,
        onFinished: () -> Unit
    ) {
        if (shouldShowUserGuidanceView) {
            overlay.withView(ShowPromptAction(visible, this, text, onFinished))
        }
    }

    override fun dismissView() {
        view?.dismiss()
    }

    override fun resetView() {
        overlay.attachView(SourceLookupProvider(this), view)
    }

    internal fun createGuidanceView(context: Context): UserGuidanceView =
        UserGuidanceView(context, null, 0).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }.also { view = it }
}
