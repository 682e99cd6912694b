/*
 * Supplies a fixed two-page pager for the feed's bottom sheet, with the internal actions fragment
 * on page 0 and the external one on page 1. The constructor builds or reuses both fragments once
 * and gives each the same bottom-menu callback, so getItem only hands back stored instances.
 */
package com.mivonex.hemophilia.ui.feed.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mivonex.hemophilia.feed.fragment.ExternalActionsViewPagerFragment
import com.mivonex.hemophilia.feed.fragment.ListFeedSubFragment
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment

class ViewPagerBottomSheetAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    onClickMenuBottom: ListFeedSubFragment.OnClickMenuBottom?
) : FragmentPagerAdapter(fragmentManager) {
    
    private val mContext: Context
    private val internalActionsViewPagerFragment: InternalActionsViewPagerFragment
    private val mExternalActionsViewPagerFragment: ExternalActionsViewPagerFragment
    /**
     * Returns the fragment the manager already holds under this page's tag, or null when there is
     * none, as on a first launch.
     */
    private fun getFragmentForPosition(fragmentManager: FragmentManager, position: Int) =
        fragmentManager.findFragmentByTag(makeFragmentName(getItemId(position)))

    private fun makeFragmentName(itemId: Long) = "android:switcher:2131363382:$itemId"

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    /**
     * Any position but 0 gives the external fragment, and getCount keeps requests to 0 and 1.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) internalActionsViewPagerFragment else mExternalActionsViewPagerFragment
    }

    companion object {
        private const val NUM_ITEMS = 2
    }

    init {
        mContext = context
        // Reuse fragments already restored by the FragmentManager, if any
        internalActionsViewPagerFragment = (getFragmentForPosition(fragmentManager, 0)
            ?: InternalActionsViewPagerFragment.newInstance()) as InternalActionsViewPagerFragment
        // The callback is set on reused fragments too, so a restored instance gets the listener
        // passed to this adapter.
        internalActionsViewPagerFragment.setOnClickMenuBottom(onClickMenuBottom)
        mExternalActionsViewPagerFragment = (getFragmentForPosition(fragmentManager, 1)
            ?: ExternalActionsViewPagerFragment.newInstance()) as ExternalActionsViewPagerFragment
        mExternalActionsViewPagerFragment.setOnClickMenuBottom(onClickMenuBottom)
    }
}
