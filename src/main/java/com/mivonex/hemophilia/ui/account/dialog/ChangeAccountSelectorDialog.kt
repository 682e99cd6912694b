/*
 * Lists the given accounts for switching and appends one extra row built from a newly created
 * Account. The row item treats that entry as the add-profile entry when its username is null.
 * Picking an account with a username passes it to the callback, and any other pick opens the
 * settings screen. The dialog closes either way.
 */
package com.mivonex.hemophilia.ui.account.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.account.adapt.AccountSelectorRowItem
import com.mivonex.hemophilia.ui.settings.SettingsActivity
import com.mivonex.hemophilia.utils.views.BaseDialog
import io.noties.adapt.viewgroup.AdaptViewGroup

class ChangeAccountSelectorDialog(
    private val context: Context,
    private val availableAccounts: List<Account>,
    private val onAccountChanged: (Account) -> Unit
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = true
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.dialog_change_account)
        val listContainer = view.findViewById<ViewGroup>(R.id.elements)
        val adapt = AdaptViewGroup.init(listContainer)
        val items = availableAccounts.withIndex().map {
            AccountSelectorRowItem(it.index, it.value) {
                onAccountSelected(it)
            }
        }
        // A trailing empty account opens the settings to add a profile
        adapt.setItems(items + listOf(AccountSelectorRowItem(items.size, Account()) {
            onAccountSelected(it)
        }))

        return view
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    private fun onAccountSelected(account: Account?) {
        // An account without a username is routed to settings even if it came from
        // availableAccounts.
        if (account != null && account.username != null) {
            onAccountChanged.invoke(account)
        } else {
            // Starts the activity with the context given to the constructor, not the one passed to
            // createView.
            context.startActivity(SettingsActivity.intent(context))
        }
        dismiss()
    }
}
