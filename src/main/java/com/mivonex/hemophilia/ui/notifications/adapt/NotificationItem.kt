/*
 * Renders one notification as a list row. bind fills in the avatar, the text and the abbreviated
 * time since happenedAt, and it shows the bullet only for unread items. A click reports the item
 * to the NotificationListener, which decides what selecting it does, and it hides the bullet right
 * away.
 */
package com.mivonex.hemophilia.ui.notifications.adapt

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.notifications.NotificationModel
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.activity
import com.mivonex.hemophilia.utils.getAbbreviatedTimeSince

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The row's id is Item.hash(notification.id), so rows are identified by notification id.
 */
class NotificationItem(
    val notification: NotificationModel,
    private val listener: NotificationListener
) : LayoutItem(Item.hash(notification.id), R.layout.adapt_notification) {

    interface NotificationListener {
        fun onNotificationSelected(item: NotificationItem)
    }

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val avatar: ImageView = holder.requireView(R.id.notificationImage)
        val text: TextView = holder.requireView(R.id.notificationText)
        val time: TextView = holder.requireView(R.id.notificationTime)
        val readStatus: View = holder.requireView(R.id.bullet)

        // set data
        ViewUtils.loadProfileImage(avatar.activity, avatar, notification.thumbUrl, null)
        text.text = notification.text
        time.text = getAbbreviatedTimeSince(notification.happenedAt)

        // show the bullet only for unread notifications
        if (notification.read) readStatus.visibility = View.INVISIBLE
        else readStatus.visibility = View.VISIBLE

        // Only the view changes here. notification.read keeps its old value, so a later bind sets
        // the bullet from the model again.
        holder.itemView().setOnClickListener {
            listener.onNotificationSelected(this)
            readStatus.visibility = View.INVISIBLE
        }
    }
}
