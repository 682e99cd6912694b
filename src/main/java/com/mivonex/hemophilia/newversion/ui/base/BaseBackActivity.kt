/*
 * Base screen that hosts a toolbar, an optional step progress bar and one fragment container, all
 * from a single binding inflated in onCreate. After inflating, onCreate makes the toolbar the
 * support action bar with a tinted back arrow, then shows or hides the progress bar from the
 * subclass's showProgress flag. Step progress is kept in two fields, so showProgress can update
 * the bar at any time and onCreateOptionsMenu can later copy the same numbers into the menu's
 * progress title. Subclasses swap screens with addFragmentToMainLayout and change the toolbar
 * title and right icon through the public helpers.
 */
package com.mivonex.hemophilia.newversion.ui.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityBaseBackNewBinding

abstract class BaseBackActivity  : Hilt_BaseBackActivity() {

    /**
     * Read only once, in configView during onCreate, so it must already hold its value when a
     * subclass calls super.onCreate; later changes do not toggle the bar.
     */
    abstract val showProgress: Boolean

    /**
     * Null until onCreateOptionsMenu runs; showProgress calls made before then update only the bar
     * and the saved step fields.
     */
    private var menuOptionsStep: Menu? = null

    /**
     * The last step pair passed to showProgress, 0 and 0 until then, which is replayed into the
     * menu title once the menu is created.
     */
    private var mCurrentProgress: Int = 0
    private var mMaxProgress: Int = 0

    lateinit var binding: ActivityBaseBackNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before configView, which reads the toolbar and progress views
        // from it.
        binding = ActivityBaseBackNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu._menu_base_back, menu)
        menuOptionsStep = menu
        showProgress(mCurrentProgress, mMaxProgress)
        return true
    }

    override fun onBackPressed() {
        // With more than one entry on fragmentManager's back stack, back pops one entry; with one
        // or none it falls through to the default behaviour, so the first entry is left in place.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    fun configView() {
        configToolbar()
        updateProgressVisibility()
    }

    private fun updateProgressVisibility() {
        if (showProgress) {
            binding.activityBaseBackProgress.visibility = View.VISIBLE
        } else {
            binding.activityBaseBackProgress.visibility = View.GONE
        }
    }

    private fun configToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        configActionBar()
    }

    fun hideToolbarRightIcon() {
        binding.toolbar.toolbarIcon.visibility = View.GONE
    }

    fun hideToolbar() {
        if (supportActionBar != null) {
            binding.toolbar.toolbar.visibility = View.GONE
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        }
    }

    // Configures the support action bar with an empty title and a tinted back arrow
    private fun configActionBar() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setTitle("")
            val upArrow = ContextCompat.getDrawable(this, R.drawable.bt_arrow_back_green)
            // SRC_ATOP paints the accent colour over the arrow's opaque pixels and keeps its
            // shape.
            upArrow!!.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }
    }

    fun setActionBarTitle(title: String) {
        binding.toolbar.toolbarTitle.text = title
    }

    fun showProgress(currentStep: Int, totalSteps: Int) {
        binding.activityBaseBackProgress.max = totalSteps
        binding.activityBaseBackProgress.progress = currentStep

        mMaxProgress = totalSteps
        mCurrentProgress = currentStep

        // The menu title changes only when currentStep is at most totalSteps: showProgress(3, 5)
        // formats 3 and 5 into it, while showProgress(6, 5) still sets the bar and the fields but
        // keeps the old title.
        if (currentStep <= totalSteps) {
            val option = menuOptionsStep?.findItem(R.id.menu_base_back_option_progress)

            option?.title = String.format(getString(R.string.string_progress_format), mCurrentProgress, mMaxProgress)

        }
    }

    /**
     * Without a tag, the fragment's simple class name serves as both the fragment tag and the back
     * stack name, so an instance of a class named StepFragment gets "StepFragment"; replace
     * removes any fragment the container held.
     */
    fun addFragmentToMainLayout( fragment: Fragment, addToBackStack: Boolean = false, tag: String? = null) {
        var mTag = tag

        if (mTag == null) {
            mTag = fragment.javaClass.simpleName
        }

        val transaction = supportFragmentManager?.run {  beginTransaction() }
        if (addToBackStack && transaction != null) {
            transaction.addToBackStack(mTag)
        }
        transaction?.replace(R.id.activity_base_back_frag_container, fragment, mTag)?.commit()
    }

    fun showToolbarTitle(title: String?) {
        // A null title is shown as the text "null", because toString on a null reference returns
        // that string.
        binding.toolbar.toolbarTitle.text = title.toString()
    }

    fun showToolbarRightIcon(image: Int) {
        binding.toolbar.toolbarIcon.setImageResource(image)
        binding.toolbar.toolbarIcon.visibility = View.VISIBLE
    }

    fun setToolbarRightIconListener(listener: () -> Unit) {
        // The clicked view is passed along, but runToolbarAction ignores it and only runs the
        // listener.
        binding.toolbar.toolbarIcon.setOnClickListener { view -> runToolbarAction(listener, view) }
    }

    private fun runToolbarAction(action: () -> Unit, view: View?) {
        action()
    }


}
