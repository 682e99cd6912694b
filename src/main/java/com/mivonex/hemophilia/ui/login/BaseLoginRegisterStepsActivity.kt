package com.mivonex.hemophilia.ui.login

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityBaseLoginRegisterStepsBinding
import com.mivonex.hemophilia.ui.components.ViewPagerStepsAdapter
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils

/**
 * An activity that handles user navigation through a multi-step flow using a ViewPager.
 * It is designed to be extended by login and registration activities,
 * providing common functionality such as progress tracking, toolbar management, and navigation logic.
 */
abstract class BaseLoginRegisterStepsActivity : AppCompatActivity(){

    private lateinit var binding: ActivityBaseLoginRegisterStepsBinding
    protected var viewPagerStepsAdapter: ViewPagerStepsAdapter? = null

    /**
     * Lifecycle method called when the activity is first created.
     * Sets up the edge-to-edge UI by handling window insets for the main content area.
     * Initializes the toolbar to provide navigation and actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseLoginRegisterStepsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Apply window insets to the main container for edge-to-edge display.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            applyInsetsPadding(v, insets)
        }
        initToolbar()
    }

    /**
     * Delegates the creation of the options [menu] to the default implementation.
     *
     * @param menu The options menu in which you place your items.
     * @return The result of the default implementation.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles the option menu action based on the [item] selected.
     * Method handles:
     * - Back navigation.
     *
     * @param item The selected menu item.
     * @return True.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigatePreviousStep()
            }
        }
        // Every menu item is reported as handled, not only the up arrow.
        return true
    }

    /**
     * Override onBackPressed to handle back navigation
     */
    override fun onBackPressed() {
        // Back on the first step falls through to the default behaviour.
        if (binding.activtyStepBaseViewPager.currentItem > 0) {
            navigatePreviousStep()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets up the ViewPager with an adapter for the provided list of fragments.
     * This method should be called by the subclass to populate the step-by-step UI.
     *
     * @param fragments The list of [Fragment] instances that represent each step in the flow.
     */
    protected fun prepareViewPagerSteps(fragments: List<Fragment>?) {
        viewPagerStepsAdapter = ViewPagerStepsAdapter(this, supportFragmentManager, fragments)
        binding.activtyStepBaseViewPager.adapter = viewPagerStepsAdapter
        // Max is one more than the step count and progress is the current index plus one. With 3
        // steps max is 4, and steps 0 to 2 show 1 to 3.
        binding.progressBar.max = getCountSteps() + 1
        binding.progressBar.progress = getCurrentStep() + 1
    }

    /**
     * Applies the necessary padding to the root view to accommodate system window insets (like status and navigation bars).
     * This is crucial for edge-to-edge layouts.
     *
     * @param view The view to apply padding to.
     * @param windowInsets The insets provided by the system.
     */
    private fun applyInsetsPadding(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        // Consuming the insets stops them from reaching child views, so only this container is
        // padded.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Initializes the toolbar and configures it as the action bar for the activity.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.activityBaseStepToolbar)
        configureToolbarNavigation()
    }

    /**
     * Configures the toolbar with up navigation and an empty title.
     */
    private fun configureToolbarNavigation() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // An empty title leaves only the up arrow in the toolbar.
            setTitle("")
        }
    }

    /**
     * Returns the total number of steps in the flow, based on the number of fragments in the adapter.
     *
     * @return The total count of steps.
     */
    fun getCountSteps() = viewPagerStepsAdapter?.count ?: 0

    /**
     * Returns the zero-based index of the current step.
     *
     * @return The current step index.
     */
    fun getCurrentStep(): Int = binding.activtyStepBaseViewPager.currentItem

    /**
     * Navigates to the next step in the flow.
     */
    open  fun navigateNextStep() {
        binding.activtyStepBaseViewPager
            .setCurrentItem(binding.activtyStepBaseViewPager.currentItem + 1)
        // Progress is read back from the pager after the move, so it matches the page the pager
        // actually shows.
        binding.progressBar.progress = getCurrentStep() + 1
    }

    /**
     * Navigates to the previous step in the flow.
     * If the current step is the first, this method finishes the activity, returning to the previous screen.
     */
    fun navigatePreviousStep() {
        // On the first step the activity finishes instead of moving.
        if (binding.activtyStepBaseViewPager.currentItem > 0)
            binding.activtyStepBaseViewPager
                .setCurrentItem(binding.activtyStepBaseViewPager.currentItem - 1)
        else finish()
        binding.progressBar.progress = getCurrentStep() + 1
    }

    /**
     * Navigates to a specific step in the flow by its index.
     *
     * @param indexStep The zero-based index of the step to navigate to.
     */
    fun navigateToStep(indexStep: Int) {
        // prepareViewPagerSteps must have run first, or the !! throws a NullPointerException. An
        // index outside 0 until count leaves the page unchanged.
        if (indexStep >= 0 && viewPagerStepsAdapter!!.count > indexStep)
            binding.activtyStepBaseViewPager.setCurrentItem(indexStep)
        // Progress follows the requested index, not the page the pager ends on.
        binding.progressBar.progress = indexStep + 1
    }

    /**
     * Displays a loading indicator with the given title, hiding the main flow layout.
     *
     * @param title The title to display in the loading view.
     */
    fun showLoading(title: String?) {
        // Views are changed directly, so this must run on the main thread.
        binding.activtyStepBaseLoadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.activityBaseStepMainLayout.visibility = View.GONE
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessTv.text = title
    }

    /**
     * Hides the loading indicator and re-displays the main step flow layout.
     */
    fun hideLoading() {
        // This posts to the UI thread, so it can be called from a background callback.
        runOnUiThread { hideLoadingLayout() }
    }

    /**
     * Displays a success icon and a message, typically shown after a successful step completion.
     *
     * @param description The success message to display.
     */
    fun showSuccess(description: String?) {
        // The spinner is hidden and the success icon shown in the same loading container.
        with(binding.activtyStepBaseLoadingLayout) {
            loadingContainer.visibility = View.VISIBLE
            fragmentLoadingAndSuccessProgressLoading.visibility = View.GONE
            fragmentLoadingAndSuccessLayoutSuccessIv.visibility = View.VISIBLE
        }
        binding.activityBaseStepMainLayout.visibility = View.GONE
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessSubtitleTv.setText(R.string.fragment_loading_and_success_success_subtitle_continue)
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessTv.text =
            description
    }

    /**
     * Reverses the effect of [showLoading], restoring the view to display the main step layout.
     */
    private fun hideLoadingLayout() {
        binding.activityBaseStepMainLayout.visibility = View.VISIBLE
        binding.activtyStepBaseLoadingLayout.loadingContainer.visibility = View.GONE
    }

    /**
     * Registers a view visit in Google Analytics.
     *
     * @param screenName The name of the screen or step that was visited.
     */
    fun registerViewVisitedInGoogleAnalytics(screenName: String?) {
        GoogleAnalyticsUtils.registerViewVisitedInGoogleAnalytics(this, screenName)
    }

}
