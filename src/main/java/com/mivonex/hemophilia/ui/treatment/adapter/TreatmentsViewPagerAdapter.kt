/*
 * Feeds a ViewPager2 two fragment pages: position 0 gets the treatments list from
 * TreatmentsFragment.getInstance, and position 1 gets the editor from
 * EditTreatmentFragment.getInstance.
 */
package com.mivonex.hemophilia.ui.treatment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment
import com.mivonex.hemophilia.ui.treatment.fragments.TreatmentsFragment

/**
 * The two pages of TreatmentActivity: page 0 lists the treatments, page 1 edits the one selected.
 */
class TreatmentsViewPagerAdapter(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Raising this count alone adds pages, and the else branch below fills each of them with the
     * editor.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TreatmentsFragment.getInstance()
            else -> EditTreatmentFragment.getInstance()
        }
    }
}
