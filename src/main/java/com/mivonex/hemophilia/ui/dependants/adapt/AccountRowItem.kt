/*
 * Binds one row of a family-member list built on the adapt library. A non-null account shows its
 * avatar and full name. A null account turns the row into a placeholder with a tinted person icon
 * and an add-profile prompt. Tapping either kind of row hands the row's account, null included, to
 * the supplied callback.
 */
package com.mivonex.hemophilia.ui.dependants.adapt

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.ui.base.gone
import com.mivonex.hemophilia.newversion.ui.base.visible
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The tag is hashed with Item.hash to form the item id, so distinct tags keep rows apart in the
 * list.
 */
class AccountRowItem(
    tag: Int,
    val account: Account?,
    private val onClick: (Account?) -> Unit
) : LayoutItem(Item.hash(tag), R.layout.item_family_member) {

    override fun bind(viewHolder: Item.Holder) {
        super.bind(viewHolder)
        val imageView = viewHolder.requireView(R.id.ivDependentPic) as ImageView
        val textView = viewHolder.requireView(R.id.tvDependentName) as TextView
        val linearLayout: View = viewHolder.requireView(R.id.llName)

        if (account != null) {
            ViewUtils.loadAvatar(
                imageView.context,
                imageView,
                account
            )
            textView.text = account.fullName
            linearLayout.visible()
        } else {
            // The drawable is forced non-null with !!. It is tinted with the accent colour using
            // SRC_ATOP, so only the icon's opaque pixels take the colour.
            val placeholder = ContextCompat.getDrawable(imageView.context, R.drawable.ic_person)!!
            val colorAccent = imageView.context.resources.getColor(R.color.colorAccent)
            placeholder.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            imageView.setImageDrawable(placeholder)
            textView.text = Strings[R.string.add_profile_picture]
            // The name container is hidden for the placeholder and shown again in the other
            // branch, because recycled holders keep the visibility of their previous row.
            linearLayout.gone()
        }
        // The listener is set on every bind and replaces the one from a previous row, so a reused
        // holder always reports this item's account.
        viewHolder.itemView().setOnClickListener { onClick.invoke(account) }
    }
}
