/*
 * Builds one list row for a Contact with the adapt library. The row's identity is Item.hash of the
 * given id. Each bind writes the name and avatar and makes the whole row report clicks with this
 * contact.
 */
package com.mivonex.hemophilia.ui.people.adapt

import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class ContactRowItem(id: Int, private val contact: Contact, val onItemClick: (Contact) -> Unit) : LayoutItem(Item.hash(id), R.layout.item_people) {
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val image: ImageView = holder.requireView(R.id.people_image_view)
        val name: TextView = holder.requireView(R.id.people_name)
        name.text = contact.displayName
        // The contact's type is passed along with the avatar to pick how the profile image is
        // loaded.
        ViewUtils.loadProfileImage(image.context, image, contact.avatar, contact.type)
        // The click listener is replaced on every bind, so a recycled row view always reports its
        // current contact.
        holder.itemView().setOnClickListener {
            onItemClick.invoke(contact)
        }
    }
}
