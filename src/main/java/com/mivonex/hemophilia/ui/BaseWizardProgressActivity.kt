/*
 * Runs a multi-step wizard inside a ViewPager2 whose swiping is disabled, so pages change only
 * through nextStep, goToStep and previousStep. Each page selection updates the progress bar,
 * appends the step to fragmentStackHistory and posts a measurement that resizes the pager to the
 * selected fragment's content height. The measurement retries until that fragment is added and
 * laid out. Back presses and the back label both go through previousStep, which either rewinds
 * through the history or plays an exit animation and finishes. onCreate must run before any other
 * member is used, because binding and both view models are assigned there.
 */
package com.mivonex.hemophilia.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityBaseProgressBinding
import com.mivonex.hemophilia.ui.treatment.WizardSteps
import com.mivonex.hemophilia.ui.treatment.adapter.WizardViewPagerAdapter
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Abstract, so concrete wizard screens extend it and inherit the pager setup done in onCreate.
 */
@AndroidEntryPoint
abstract class BaseWizardProgressActivity : Hilt_BaseWizardProgressActivity() {
    lateinit var binding: ActivityBaseProgressBinding
    /**
     * Index of the shown page, set by nextStep, goToStep and previousStep before they change
     * viewpager.currentItem; onPageSelected does not write it.
     */
    var currentPage = 0
    lateinit var dependentViewModel: DependentAccountViewModel
    /**
     * Copied from adapter.itemCount in onCreate, it bounds nextStep and sets the progress bar's
     * max.
     */
    var maxPages = 0

    @Inject
    lateinit var preferencesManager: IPreferencesManager
    lateinit var viewModel: TreatmentViewModel
    var mIsBackAllowed = true
    /**
     * Every selected page is appended by onPageSelected, so a page visited twice appears twice;
     * previousStep pops entries from the end.
     */
    val fragmentStackHistory = mutableListOf<WizardSteps>()


    /**
     * Positions checked in onPageSelected; the height is updated in both branches there, and the
     * set only decides whether the entry is removed afterwards.
     */
    protected val pendingHeightUpdates = mutableSetOf<Int>()

    /**
     * Both animations start after the same delay, so the container fades and runs wizard_enter
     * from the same moment.
     */
    private fun playEntryAnimation() {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = com.mivonex.hemophilia.utils.AnimationUtils.durationAnimationEntryToTreatmentWizard
            startOffset = com.mivonex.hemophilia.utils.AnimationUtils.delayAnimationEntryToTreatmentWizard
        }
        binding.containerWizard.startAnimation(alphaAnimation)

        val animationImageView = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.wizard_enter).apply {
            startOffset = com.mivonex.hemophilia.utils.AnimationUtils.delayAnimationEntryToTreatmentWizard
        }
        binding.containerWizard.startAnimation(animationImageView)
    }

    /**
     * The gray background disappears at once, and fillAfter holds the container in the exit
     * animation's final state until finish runs. overridePendingTransition(0, 0) then turns off
     * the default close transition.
     */
    private fun playExitAnimationAndFinish() {
        binding.activityBaseProgressBackgroundGray.alpha = 0.0f
        val animationWizard = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.wizard_exit).apply {
            fillAfter = true
        }
        binding.containerWizard.startAnimation(animationWizard)
        animationWizard.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
    }

    private fun exitWizard() {
        playExitAnimationAndFinish()
    }

    private fun handleBackRequest() {
        previousStep()
    }

    private fun onBackClick(v: View) {
        handleBackRequest()
    }

    /**
     * Finds the page fragment by its tag, measures its view at the pager's width with unbounded
     * height, and writes that height into the pager's layout params. Each wait path re-enters
     * through updatePagerHeightForPosition, with no cap on retries; for example, a fragment that
     * is not attached yet is looked up again about 100 ms later.
     */
    private fun measureAndApplyPagerHeight(position: Int, activity: BaseWizardProgressActivity, viewPager2: ViewPager2) {
        Log.d("ViewPagerHeight", "Ejecutando post para posición $position")
        // ViewPager2's fragment adapter tags its fragments with "f" + item id
        val tag = "f$position"
        val activeFragment = activity.supportFragmentManager.findFragmentByTag(tag)

        if (activeFragment != null && activeFragment.isAdded) {
            val originalRootView: View? = activeFragment.view
            var viewToMeasure = originalRootView

            if (viewToMeasure == null) {
                Log.w("ViewPagerHeight", "Pos $position: Vista null. Reintentando...")
                viewPager2.postDelayed({ activity.updatePagerHeightForPosition(position) }, 100)
                return
            }

            // Page 3 may report zero root height because the code below measures its inner
            // container instead, but every page needs a positive width.
            if (viewToMeasure.width <= 0 || (viewToMeasure.height <= 0 && position != 3)) {
                Log.w("ViewPagerHeight", "Pos $position: Vista raíz sin tamaño (${viewToMeasure.width}x${viewToMeasure.height}). Reintentando...")
                viewToMeasure.post { activity.updatePagerHeightForPosition(position) }
                return
            }

            Log.d("ViewPagerHeight", "Pos $position: Intentando medir vista ${viewToMeasure.javaClass.simpleName}")
            try {
                // Page 3 is measured by its inner content container rather than its root view
                if (position == 3) {
                    // If the container exists but has no width yet, the retry is posted on the
                    // container itself, so it runs after that view's own layout.
                    val childLayout = viewToMeasure.findViewById<LinearLayout>(R.id.medication_content_container)
                    if (childLayout != null) {
                        if (childLayout.width > 0) {
                            Log.d("ViewPagerHeight", "Pos 3: MIDiendo RelativeLayout hijo (medication_content_container)")
                            viewToMeasure = childLayout
                        } else {
                            Log.w("ViewPagerHeight", "Pos 3: RelativeLayout hijo encontrado pero sin ancho (${childLayout.width}). Reintentando post sobre él...")
                            childLayout.post { activity.updatePagerHeightForPosition(position) }
                            return
                        }
                    } else {
                        Log.w("ViewPagerHeight", "Pos 3: No se encontró RelativeLayout hijo (medication_content_container). Midiendo raíz.")
                    }
                }

                // An EXACTLY width with an UNSPECIFIED height yields the content's natural height.
                // For example, a 1080 px wide pager makes the view lay out 1080 px wide and report
                // whatever height its children wrap to.
                viewToMeasure.measure(
                    View.MeasureSpec.makeMeasureSpec(viewPager2.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredHeight = viewToMeasure.measuredHeight
                Log.d("ViewPagerHeight", "Pos $position: Measured Height (${viewToMeasure.javaClass.simpleName}) = $measuredHeight")

                if (measuredHeight > 0) {
                    val currentLayoutParams = viewPager2.layoutParams
                    // The params are reassigned only when the height differs, since setting
                    // layoutParams requests a new layout pass.
                    if (currentLayoutParams.height != measuredHeight) {
                        Log.d("ViewPagerHeight", "Pos $position: Aplicando nueva altura $measuredHeight")
                        currentLayoutParams.height = measuredHeight
                        viewPager2.layoutParams = currentLayoutParams
                    } else {
                        Log.d("ViewPagerHeight", "Pos $position: Altura ($measuredHeight) sin cambios.")
                    }
                } else {
                    Log.w("ViewPagerHeight", "Pos $position: Altura medida inválida ($measuredHeight)")
                }
            } catch (e: Exception) {
                Log.e("ViewPagerHeight", "Error midiendo pos $position", e)
            }

        } else {
            Log.w("ViewPagerHeight", "Pos $position: Fragmento $tag no encontrado/añadido. Reintentando...")
            viewPager2.postDelayed({ activity.updatePagerHeightForPosition(position) }, 100)
        }
    }

    private fun createViewModel() {
        // Both view models are scoped to this activity, so they outlive the individual pages.
        viewModel = ViewModelProvider(this)[TreatmentViewModel::class.java]
        dependentViewModel = ViewModelProvider(this)[DependentAccountViewModel::class.java]
    }

    /**
     * Jumps without a bounds check. onPageSelected still records the new page, so previousStep
     * returns to the page shown before the jump.
     */
    fun goToStep(wizardSteps: WizardSteps) {
        currentPage = wizardSteps.page
        binding.viewpager.currentItem = currentPage
    }

    fun hideBackButton() {
    }

    /**
     * Pops the fragment manager's back stack, which is separate from the pager history that
     * previousStep uses.
     */
    protected fun navigatePreviousFragment() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Does nothing on the last page; with maxPages 6 and currentPage 5, i becomes 6, which is not
     * below 6.
     */
    fun nextStep() {
        val i = this.currentPage + 1
        if (i < this.maxPages) {
            this.currentPage = i
            binding.viewpager.currentItem = i
        }
    }

    /**
     * super is not called, so the system back action never finishes the activity directly;
     * previousStep decides.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        previousStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createViewModel()
        val adapter = WizardViewPagerAdapter(this)
        maxPages = adapter.itemCount
        binding.progressBarWizard.max = maxPages
        binding.viewpager.adapter = adapter
        // The limit equals the number of steps, which keeps every page within the offscreen range,
        // so pages other than the current one keep their fragments.
        binding.viewpager.offscreenPageLimit = WizardSteps.entries.size
        binding.viewpager.isUserInputEnabled = false

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.progressBarWizard.progress = position
                // Assumes each pager position equals the ordinal of a WizardSteps entry.
                fragmentStackHistory.add(WizardSteps.entries[position])
                Log.d("ViewPagerHeight", "onPageSelected: position = $position")

                if (pendingHeightUpdates.contains(position)) {
                    Log.d("ViewPagerHeight", "onPageSelected: Ejecutando actualización pendiente para pos $position")
                    updatePagerHeightForPosition(position)
                    pendingHeightUpdates.remove(position)
                } else {
                    Log.d("ViewPagerHeight", "onPageSelected: Solicitando actualización estándar para pos $position")
                    updatePagerHeightForPosition(position)
                }
            }
        })

        binding.viewpager.apply {
            // Sizes the starting page once, just before the pager first draws, and skips this if
            // the adapter has no items.
            doOnPreDraw {
                val viewpager = binding.viewpager
                if ((viewpager.adapter?.itemCount ?: 0) > 0) {
                    updatePagerHeightForPosition(viewpager.currentItem)
                }
            }
        }


        binding.activtyProgressBaseTvBack.setOnClickListener(this::onBackClick)

        playEntryAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingHeightUpdates.clear()
    }

    /**
     * Leaves the wizard on CONNECT_HTC, on INHIBITORS when reached from DEPENDANT_NAME, or when
     * the history runs out; otherwise it rewinds one entry.
     */
    fun previousStep() {
        if (this.currentPage == WizardSteps.CONNECT_HTC.page) {
            exitWizard()
            return
        }

        // takeLast(2).first() gives the second-to-last entry, or the only entry when the history
        // holds one.
        val secondToLastPage = try {
            if (fragmentStackHistory.isNotEmpty()) {
                fragmentStackHistory.takeLast(2).first().page
            } else null
        } catch (e: Exception) {
            null
        }

        if (secondToLastPage == WizardSteps.DEPENDANT_NAME.page && currentPage == WizardSteps.INHIBITORS.page) {
            exitWizard()
            return
        }

        // Example: with history [0, 2, 4] and current page 4, both 4 and 2 are removed and the
        // pager is set to 2. onPageSelected then appends 2, leaving [0, 2].
        if (fragmentStackHistory.isNotEmpty()) {
            // Drops the current page, then the previous one too: setting currentItem below fires
            // onPageSelected, which appends the previous page to the history again.
            fragmentStackHistory.removeAt(fragmentStackHistory.lastIndex)

            if (fragmentStackHistory.isNotEmpty()) {
                currentPage = fragmentStackHistory.removeAt(fragmentStackHistory.lastIndex).page
                binding.viewpager.currentItem = currentPage
            } else {
                exitWizard()
            }
        } else {
            exitWizard()
        }
    }

    fun registerViewVisitedInGoogleAnalytics(view: String?) {
        GoogleAnalyticsUtils.registerViewVisitedInGoogleAnalytics(this, view)
    }

    /**
     * Posting defers the measurement until after any layout already queued on the pager's message
     * queue.
     */
    protected fun updatePagerHeightForPosition(position: Int) {
        val viewPager = binding.viewpager
        Log.d("ViewPagerHeight", "Solicitando actualización para posición $position")
        viewPager.post {
            measureAndApplyPagerHeight(position, this, viewPager)
        }
    }
}
