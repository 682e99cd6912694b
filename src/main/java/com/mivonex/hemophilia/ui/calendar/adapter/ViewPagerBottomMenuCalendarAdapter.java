/*
 * Single-page FragmentPagerAdapter whose only page is an InternalActionsViewPagerFragment. The
 * constructor reuses the fragment the FragmentManager already holds under the page-0 tag, or
 * creates a new one, and gives it the bottom-menu click callback. The two setters forward a
 * selected time to that same fragment, and one of them also asks it to refresh its actions.
 */
package com.mivonex.hemophilia.ui.calendar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivonex.hemophilia.feed.fragment.ListFeedSubFragment;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment;

public class ViewPagerBottomMenuCalendarAdapter extends FragmentPagerAdapter {
    private static int NUM_ITEMS = 1;
    private InternalActionsViewPagerFragment internalActionsViewPagerFragment;
    public ViewPagerBottomMenuCalendarAdapter(FragmentManager fm, ListFeedSubFragment.OnClickMenuBottom onClickMenuBottom) {
        super(fm);
        // FragmentPagerAdapter's default getItemId returns the position, so this looks up the tag
        // with id 0. Reusing a found fragment keeps the callback on the instance the pager will
        // reattach, since the pager prefers that instance to calling getItem.
        if (getFragmentForPosition(fm, 0) != null)
            internalActionsViewPagerFragment = (InternalActionsViewPagerFragment) getFragmentForPosition(fm,0);
        else
            internalActionsViewPagerFragment = InternalActionsViewPagerFragment.Companion.newInstance();
        internalActionsViewPagerFragment.setOnClickMenuBottom(onClickMenuBottom);
    }

    // Tag under which the pager adapter stores its fragment for the pager view's id
    private  String makeFragmentName( long itemId) { return "android:switcher:2131363382:" + itemId; }

    @Override public int getCount() { return NUM_ITEMS; }

    public Fragment getFragmentForPosition(FragmentManager fm, int position){return fm.findFragmentByTag(makeFragmentName(getItemId(position)));}

    @Override public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return internalActionsViewPagerFragment;
            default:
                return null;
        }
    }

    public void setTimeToDoEntry(Long inputString){
        if (internalActionsViewPagerFragment!=null)
            internalActionsViewPagerFragment.setTimeInSecondSelected(inputString);
    }

    public void setTimeToDoEntryAndRefresh(Long inputString){
        if (internalActionsViewPagerFragment!=null) {
            internalActionsViewPagerFragment.setTimeInSecondSelected(inputString);
            internalActionsViewPagerFragment.refreshActions();
        }
    }



}
