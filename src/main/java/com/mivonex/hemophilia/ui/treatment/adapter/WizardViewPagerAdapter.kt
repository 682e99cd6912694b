/*
 * Feeds the treatment wizard's pager one page per WizardSteps entry, in the enum's declaration
 * order, returning the fragment that each entry holds.
 */
package com.mivonex.hemophilia.ui.treatment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivonex.hemophilia.ui.treatment.WizardSteps
import com.mivonex.hemophilia.ui.treatment.fragments.WizardStepBaseFragment

class WizardViewPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Built once per adapter, so the page count and order stay fixed for its lifetime.
     */
    private val fragmentList: List<WizardStepBaseFragment> = WizardSteps.values().map { it.fragment }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
