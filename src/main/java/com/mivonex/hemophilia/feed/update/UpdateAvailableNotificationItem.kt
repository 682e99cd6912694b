/*
 * Shows an update banner in an adapt-driven list and sends the user to the app's store listing.
 * bind fills the banner title and button from Strings, and routes clicks on the container and the
 * button through onBannerClicked. The companion decides whether to show the banner by asking the
 * preferences manager whether the notice is dismissed at the current time.
 */
package com.mivonex.hemophilia.feed.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.Strings
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * layout only feeds Item.hash; the second argument is always R.layout.item_banner.
 */
class UpdateAvailableNotificationItem(
    layout: Int,
    private val onBannerClicked: () -> Unit
) : LayoutItem(Item.hash(layout), R.layout.item_banner) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val textView = holder.requireView(R.id.banner_title) as TextView
        val button = holder.requireView(R.id.accept_button) as Button
        val container = holder.requireView(R.id.banner_container) as TextView

        val string = Strings[R.string.launch_update_title]
        val cta = Strings[R.string.app_update_title]

        textView.text = string
        button.text = cta
        container.setOnClickListener {
            onBannerClicked.invoke()
        }
        // The callback runs before either store launch is attempted, so it fires even when no
        // activity can open either URI.
        button.setOnClickListener { view ->
            val context = view.context
            onBannerClicked.invoke()
            // Open the store app, falling back to the store web page
            try {
                context.startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}")
                ))
            } catch (ex: ActivityNotFoundException) {
                context.startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                ))
            }
        }
    }

    companion object {
        /**
         * 1000 * 60 * 60 * 24 * 7 = 604,800,000 milliseconds, which still fits in an Int.
         */
        const val UPDATE_AVAILABLE_DISMISS_AFTER_CLICK_BANNER = 1000 * 60 * 60 * 24 * 7 // One week

        /**
         * Passes the current epoch time in milliseconds and returns true when the preferences
         * manager reports the notice as not dismissed at that moment.
         */
        fun shouldShowUpdateAvailableNotification(preferencesManager: IPreferencesManager): Boolean =
            !preferencesManager.isUpdateAvailableNotificationDismissed(System.currentTimeMillis())
    }
}
