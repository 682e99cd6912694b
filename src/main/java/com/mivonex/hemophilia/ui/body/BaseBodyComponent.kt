/*
 * Base layout for a body diagram on which injection sites are picked, extended by subclasses that
 * supply the part views. Subclasses build frontParts and backParts in setUpFrontParts and
 * setUpBackParts, route taps through onBodyPartClick to their own viewSelected, and track choices
 * in partsSelected, which viewsSelected exposes as the same list. Sizing helpers derive the body
 * image size, a clamped point size and each part's margins within a zone, scaled by
 * scaleOriginalRatio. showTextAnimation adds a name label over a tapped part that hides itself
 * after animating, and deleteTextViews removes every label it created.
 */
package com.mivonex.hemophilia.ui.body

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper

abstract class BaseBodyComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // SELECTED PARTS
    protected val partsSelected: ArrayList<BodyInjectionSite> = ArrayList()
    /**
     * Every label added by showTextAnimation, kept here until deleteTextViews removes it, even
     * after it has been hidden.
     */
    private var selectedTooltips: ArrayList<TextView> = ArrayList()

    // DIMENSIONS
    private var maxPercentageOfScreenWidthUsage = 0.5
    /**
     * Fractions of the available width and height used before fitting the aspect ratio; both start
     * at half.
     */
    private var maxPercentageOfScreenHeightUsage = 0.5

    // MEDICATION
    protected lateinit var medication: String
    /**
     * Reading this before medication is assigned throws, because medication is lateinit.
     */
    val isAlhemo: Boolean
        get() = InjectionSiteHelper.isAlhemo(medication)

    // PARTS
    protected lateinit var backParts: List<ImageView>
    /**
     * Empty until a subclass fills it, so until then setSelectedParts changes no alpha.
     */
    protected var frontParts: List<ImageView> = emptyList()

    // SETUP
    abstract fun setUpFrontParts()
    abstract fun setUpBackParts()
    /**
     * Front parts are set up before back parts.
     */
    protected fun setUpView() {
        setUpFrontParts()
        setUpBackParts()
    }

    // VIEW SELECTION
    protected fun onBodyPartClick(view: View) {
        viewSelected(view)
    }

    abstract fun viewSelected(selectedPart: View)

    // GETTERS
    val viewsSelected: ArrayList<BodyInjectionSite>
        get() = partsSelected

    // HELPER DATA CLASSES
    protected data class Dimension(val width: Int, val height: Int)
    protected data class ZoneOffset(val width: Int, val height: Int, val offsetLeft: Int, val offSetTop: Int)

    /**
     * Zero until a subclass sets it. setFullfilledVectorBodyPartArea multiplies view sizes by it,
     * so it must be set first or parts get zero size.
     */
    protected var scaleOriginalRatio: Float = 0F

    // CONSTANT
    companion object {
        const val ALPHA_SELECTED = 1f
        const val ALPHA_UNSELECTED = 0.1f
        /**
         * Compared against available width divided by height in constrainedDimensionForBodyImage.
         */
        private const val BODY_IMAGE_ASPECT_RATIO = 1.967741935483871
    }

    // CALCULATIONS
    protected fun constrainedSizeForPointImage(width: Int, height: Int): Int {
        // An inset of 400 gives 58, which is raised to the 85 floor; any inset of 966 or more
        // reaches the 140 cap.
        val insetWidth = width.coerceAtMost(height / 2)
        // For example, 600 from coerceAtMost gives an offset of 87.0, passed on as 87.
        val offset = insetWidth * 0.145
        return offset.toInt().coerceIn(85, 140)
    }

    // BODY IMAGE CALCULATIONS
    protected fun constrainedDimensionForBodyImage(availableWidth: Int, availableHeight: Int): Dimension{
        var width = (availableWidth * maxPercentageOfScreenWidthUsage).toInt()
        var height = (availableHeight * maxPercentageOfScreenHeightUsage).toInt()

        // With 1000 by 400 and fractions of 0.5 the start is 500 by 200, and 2.5 exceeds the
        // ratio, so width becomes 393; with 800 by 1000 the start is 400 by 500, and height
        // becomes 203. A zero height compares as infinity or NaN, and both sides come out 0.
        if (availableWidth / availableHeight.toDouble() > BODY_IMAGE_ASPECT_RATIO) {
            width = (height * BODY_IMAGE_ASPECT_RATIO).toInt()
        } else {
            height = (width / BODY_IMAGE_ASPECT_RATIO).toInt()
        }

        return Dimension(width, height)
    }

    protected fun setMaxPercentageOfScreenUsage(maxPercentageOfScreenWidthUsage: Double, maxPercentageOfScreenHeightUsage: Double){
        this.maxPercentageOfScreenWidthUsage = maxPercentageOfScreenWidthUsage
        this.maxPercentageOfScreenHeightUsage = maxPercentageOfScreenHeightUsage
    }


    protected fun setFullfilledVectorBodyPartArea(
        view: ImageView,
        tag: String,
        imageVectorSize: Int,
        relativeX: Double,
        relativeY: Double,
        zone: ZoneOffset,
        extraScale: Float = 1f
    ) {
        // Layout params must be MarginLayoutParams or the cast throws. Sizes are multiplied in
        // place, so a second call on the same view scales it again.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = (lp.height * scaleOriginalRatio * extraScale).toInt()
        lp.width = (lp.width * scaleOriginalRatio * extraScale).toInt()
        // Zone width 300 and relativeX 0.5 give rx1 150. With imageVectorSize 40 the left margin
        // is offsetLeft plus 130, which centres a vector of that size on the point.
        val rx1 = (zone.width * relativeX).toInt()
        val ry1 = (zone.height * relativeY).toInt()

        lp.setMargins(
            zone.offsetLeft + (rx1 - imageVectorSize / 2),
            zone.offSetTop + (ry1 - imageVectorSize / 2),
            0,
            0
        )
        // setSelectedParts turns this tag back into a BodyInjectionSite.
        view.tag = tag
    }

    fun unselectViews() {
        partsSelected.clear()
    }

    // TOOLTIP AND ANIMATION MANAGEMENT
    protected fun showTextAnimation(view: View){
        // The layout must hold this id as a ConstraintLayout, or the cast throws.
        val parentLayout = findViewById<View>(R.id.layout_body_component_constraint_layout) as ConstraintLayout
        val set = ConstraintSet()
        // Cloning from the current layout lets applyTo keep the existing constraints while adding
        // the label's.
        set.clone(parentLayout)
        val newView = TextView(context)
        newView.textAlignment = TEXT_ALIGNMENT_CENTER
        newView.height = 70
        newView.setPadding(24, 4, 24, 4)

        newView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_less_rounded))
        newView.setTextSize(16f)
        newView.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Reads the part's name tag; a missing tag shows the text null.
        newView.text = view.getTag(R.id.body_part_selected_name).toString()
        // ConstraintSet links views by id, so the label needs a fresh one before connect.
        newView.id = View.generateViewId()
        parentLayout.addView(newView)
        set.connect(newView.id, ConstraintSet.START, view.id, ConstraintSet.START, 0)
        set.connect(newView.id, ConstraintSet.TOP, view.id, ConstraintSet.TOP, -10)
        set.constrainHeight(newView.id, 70)
        set.applyTo(parentLayout)

        //region animations
        val animation = AnimationUtils.loadAnimation(context, R.anim.transition_body_part_selected_animation)
        animation.setDuration(1000)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                //verify that views still exists
                val v = parentLayout.findViewById<TextView>(newView.id)
                if (v != null) {
                    if (parentLayout.indexOfChild(v) != -1) {
                        newView.visibility = GONE
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        newView.startAnimation(animation)
        selectedTooltips.add(newView)
    }

    fun deleteTextViews(){
        val parentLayout = findViewById<View>(R.id.layout_body_component_constraint_layout) as ConstraintLayout
        for (textView in selectedTooltips){
            // Labels that are already detached are skipped, and the list is cleared either way.
            if (parentLayout.indexOfChild(textView) != -1) {
                parentLayout.removeView(textView)
            }
        }
        selectedTooltips.clear()
    }

    // INJECTION SITES UTILS
    fun setSelectedParts(parts: List<BodyInjectionSite>) {
        partsSelected.clear()
        partsSelected.addAll(parts)

        for (chosenBodyPart in frontParts) {
            // The !! throws if a front part's tag does not map to a BodyInjectionSite.
            val bodyInjectionSite = BodyInjectionSite.init(chosenBodyPart.tag.toString())!!
            if (partsSelected.contains(bodyInjectionSite)) {
                // contains matches by equality, but the selected alpha needs find to hit the same
                // instance (===). An equal but distinct object leaves the part at
                // ALPHA_UNSELECTED.
                val injectionSite = partsSelected.find { it === bodyInjectionSite }
                if (injectionSite != null) {
                    chosenBodyPart.alpha = ALPHA_SELECTED
                } else {
                    chosenBodyPart.alpha = ALPHA_UNSELECTED
                }
            } else {
                chosenBodyPart.alpha = ALPHA_UNSELECTED
            }
        }
    }

    interface BodyComponentListener
    {
        fun onInjectionSitesSelected(sites: List<BodyInjectionSite>)


    }

}
