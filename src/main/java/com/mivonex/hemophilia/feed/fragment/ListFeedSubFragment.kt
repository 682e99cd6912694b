/*
 * Base for the feed sub-fragments. It holds an optional listener the host can set to hide the
 * bottom menu, and it looks up the active account's username on demand.
 */
package com.mivonex.hemophilia.feed.fragment

import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.common.BaseFragment

abstract class ListFeedSubFragment : BaseFragment() {

    interface OnClickMenuBottom {
        fun onClickMenuBottomHide()
    }

    /**
     * Null until a host sets it, so subclasses check it before calling.
     */
    protected var mOnClickMenuBottom: OnClickMenuBottom? = null
    fun setOnClickMenuBottom(onClickMenuBottom: OnClickMenuBottom?) {
        this.mOnClickMenuBottom = onClickMenuBottom
    }

    protected val usernameActive: String
        get() {
            // The account is looked up on every read; with no active account the result is an
            // empty string rather than null.
            val activeAccount: Account? = AccountManager.getActiveAccount(requireContext())
            return if (activeAccount != null) activeAccount.username else ""
        }
}
