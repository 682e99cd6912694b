/*
 * Supplies a list of step fragments to a view pager and offers methods to append, remove or
 * replace pages. The list is held by reference, and none of the changing methods notify the pager,
 * so the pager sees new pages only after the caller refreshes it.
 */
package com.mivonex.hemophilia.ui.components;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerStepsAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentStepsList;

    private Context mContext;

    public ViewPagerStepsAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentStepList) {
        super(fragmentManager);
        this.mFragmentStepsList = fragmentStepList;
        this.mContext = context;
    }

    public void addPagesToViewPager(List<Fragment> fragments) {
        // A null list adds nothing.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++)
                mFragmentStepsList.add(fragments.get(i ));
        }
    }

    @Override
    public int getCount() {
        if (mFragmentStepsList != null) {
            return mFragmentStepsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentStepsList.get(i );
    }

    public void removePageToViewPager(int position) {
        // Only positions below the size are removed; with 3 pages, position 3 is ignored.
        if (position < mFragmentStepsList.size()) {
            mFragmentStepsList.remove(position);
        }
    }

    public void resetFragmentList() {
        mFragmentStepsList = new ArrayList<>();
    }

    public void setFragmentStepsList(List<Fragment> fragmentList) {
        // Empties the old list, which may be the caller's list from the constructor, before
        // switching to the new one.
        mFragmentStepsList.clear();
        mFragmentStepsList = fragmentList;
    }
}
