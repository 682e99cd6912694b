/*
 * Shared activity base that turns the toolbar home button into a back press and lets subclasses
 * empty the fragment back stack.
 */
package com.mivonex.hemophilia.newversion.ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentManager

abstract class BaseActivity : Hilt_BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                // Home still falls through to super below, so this selection is not reported as
                // consumed here.
                super.onBackPressed()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    protected fun cleanFragmentBackStack() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // Number of entries currently on the back stack
        val entryCount = fragmentManager.backStackEntryCount
        // The count is read once, before the loop, because popBackStack only queues a pop; with 3
        // entries, 3 pops are queued.
        for (i in 0 until entryCount) {
            // Pops one entry per iteration
            fragmentManager.popBackStack()
        }
    }
}
