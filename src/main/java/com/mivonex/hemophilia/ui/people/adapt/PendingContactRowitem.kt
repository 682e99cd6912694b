/*
 * Builds one list row for a pending contact request. Each bind fills in the name and avatar and
 * shows how long ago the contact was last updated. It also wires two buttons: one passes the
 * contact to onViewRequest and the other calls onLearnMore.
 */
package com.mivonex.hemophilia.ui.people.adapt

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PendingContactRowitem(id: Int, private val contact: Contact, private val onViewRequest: (Contact) -> Unit, private val onLearnMore: () -> Unit) : LayoutItem(Item.hash(id), R.layout.item_people_pending) {
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val image: ImageView = holder.requireView(R.id.people_image_view)
        val name: TextView = holder.requireView(R.id.people_name)
        val date = holder.requireView<TextView>(R.id.people_request_date)
        val learnMore = holder.requireView<Button>(R.id.learn_more)
        val button = holder.requireView<Button>(R.id.request_view)

        name.text = contact.displayName
        ViewUtils.loadProfileImage(image.context, image, contact.avatar, contact.type)
        // The age text is computed again on each bind, so it follows the current clock rather than
        // the time the item was created.
        date.text = getFormattedDate(date.context, contact)
        learnMore.setOnClickListener {
            onLearnMore()
        }
        button.setOnClickListener {
            onViewRequest(contact)
        }
    }

    private fun getFormattedDate(context: Context, contact: Contact): CharSequence {
        val calendarDate = Calendar.getInstance()
        // updatedAt is stored in seconds
        val difference = calendarDate.timeInMillis - contact.updatedAt * 1000

        // toDays truncates, so 47 hours gives 1 day and anything under 24 hours gives 0.
        val difDays = TimeUnit.MILLISECONDS.toDays(difference)
        // For example, 3 days gives "3" followed by the day string, and 13 days gives 13 / 7 = 1
        // followed by the week string. The unit is appended with no separator.
        return when {
            difDays == 0L -> context.getString(R.string.common_today)
            difDays < 7 -> "$difDays${context.getString(R.string.day)}"
            else -> "${difDays / 7}${context.getString(R.string.week)}"
        }
    }
}
