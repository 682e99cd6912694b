package com.mivonex.hemophilia.ui.people.adapt

import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.c_2
import io.noties.adapt.d_2
import io.noties.adapt.f_2

/**
 * Row for an accepted contact; a tap on the row passes this row's contact to onItemClick.
 */
class ContactRowItem(id: Int, private val contact: Contact, val onItemClick: (Contact) -> Unit) : f_2(d_2.hash(id), R.layout.item_people) {
    override fun bind(holder: c_2) {
        super.bind(holder)
        val image: ImageView = holder.requireView(R.id.people_image_view)
        val name: TextView = holder.requireView(R.id.people_name)
        name.text = contact.displayName
        ViewUtils.loadProfileImage(image.context, image, contact.avatar, contact.type)
        // The listener is set on every bind, replacing the one from any contact this holder showed
        // before.
        holder.b().setOnClickListener {
            onItemClick.invoke(contact)
        }
    }
}
