/*
 * Shows a trust-center consent banner row in an Adapt list, filling in its description and button
 * text. A tap on the button runs the caller's callback and then opens the trust center screen. The
 * companion check shows the banner only when the stored consent-banner flag is set and the banner
 * does not count as dismissed at the current time.
 */
package com.mivonex.hemophilia.ui.trustcenter.adapt

import android.widget.Button
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.IPreferencesManager
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The numeric id is hashed into the Adapt item id, so distinct ids give distinct banner items.
 */
class TrustCenterNotificationItem (id: Int,
                                   private val descriptionText: String,
                                   private val buttonText: String,
                                   private val onBannerClicked: () -> Unit
): LayoutItem(hash(id), R.layout.holder_notification_trust_center
) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val description = holder.requireView(R.id.description) as TextView
        val button = holder.requireView(R.id.button) as Button
        description.text = descriptionText
        button.text = buttonText

        button.setOnClickListener { view ->
            val context = view.context
            // The callback runs before the activity is started, so any state it records is already
            // in place when the trust center opens.
            onBannerClicked.invoke()
            context.startActivity(TrustCenterActivity.intent(context, true))
        }

    }

    companion object {
        /**
         * 1000 * 60 * 60 * 48 = 172,800,000 ms, which is 48 hours and fits in an Int.
         */
        const val CONSENT_BANNER_DISMISS_AFTER_CLICK_BANNER = 1000 * 60 * 60 * 48

        fun shouldShowTrustCenterNotification(preferencesManager: IPreferencesManager): Boolean {
            val now = System.currentTimeMillis()
            val trustCenterNotification = preferencesManager.showBannerConsent()
            // Dismissal is judged against the current time passed in.
            val isConsentBannerDismissed = preferencesManager.isConsentBannerDismissed(now)
            return trustCenterNotification && !isConsentBannerDismissed
        }
    }

}
