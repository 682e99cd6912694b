/*
 * Builds one list row for a User with the adapt library, using the same layout as contact rows.
 * The row's identity is Item.hash of the given id. Each bind writes the name and avatar and makes
 * the whole row report clicks with this user.
 */
package com.mivonex.hemophilia.ui.people.adapt

import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class UserRowItem(id: Int, private val user: User, val onItemClick: (User) -> Unit) : LayoutItem(Item.hash(id), R.layout.item_people) {
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val image: ImageView = holder.requireView(R.id.people_image_view)
        val name: TextView = holder.requireView(R.id.people_name)
        name.text = user.displayName
        ViewUtils.loadProfileImage(image.context, image, user.avatar, user.type)
        // Setting the listener again on each bind keeps a recycled row view tied to the user it
        // currently shows.
        holder.itemView().setOnClickListener {
            onItemClick.invoke(user)
        }
    }
}
