/*
 * Binds one row of the account-switch list: an account with a username shows its avatar and
 * display name, while one without shows a tinted add icon on a gray circular background with an
 * add-profile label. Tapping anywhere on the row passes the bound account to the callback,
 * whichever branch was taken.
 */
package com.mivonex.hemophilia.ui.account.adapt

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class AccountSelectorRowItem(
    id: Int,
    val account: Account,
    private val onClick: (Account) -> Unit
) : LayoutItem(Item.hash(id), R.layout.dialog_change_account_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val icon = holder.requireView(R.id.image) as ImageView
        val name = holder.requireView(R.id.name) as TextView

        // An account without a username stands for the "add profile" entry
        if (account.username == null) {
            name.text = Strings.get(R.string.account_selector_add_profile)
            icon.setImageResource(R.drawable.ic_add)
            icon.imageTintList = ColorStateList.valueOf(Colors.get(R.color.black_87))
            icon.setBackgroundResource(R.drawable.ripple_circle)
            icon.backgroundTintList = ColorStateList.valueOf(Colors.get(R.color.shadow_gray))
            // Divides 64 by the display density and truncates, so density 2.0 gives 32 and density
            // 3.0 gives 21.
            val padding = pxToDp(64, icon.context)
            icon.setPadding(padding, padding, padding, padding)
        } else {
            ViewUtils.loadAvatar(icon.context, icon, account)
            name.text = account.displayName
        }
        // The listener is on the whole row view, not just the icon or name.
        holder.itemView().setOnClickListener {
            onClick.invoke(account)
        }
    }

    /**
     * Integer division by a float density, then truncation toward zero (for example, 10 at density
     * 1.5 gives 6).
     */
    private fun pxToDp(px: Int, context: Context): Int {
        return (px / context.resources.displayMetrics.density).toInt()
    }
}
