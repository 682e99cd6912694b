/*
 * Shows a body figure with six tappable injection-site points and keeps track of which sites the
 * user has picked. Tapping a point toggles its alpha between 1 and 0.1, adds or removes its site
 * in a shared list, shows a fading label when a site is picked, and hands the whole list to the
 * listener. setSizes fits the body image into the given container and places each point as a
 * square at fixed fractions of that image. It also writes the site's raw value into the point's
 * tag, which the selection code parses back. Selection state lives both in partsSelected and in
 * each point's alpha, and setSelectedParts and unselectViews update both.
 */
package com.mivonex.hemophilia.ui.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.BodyComponentBinding
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite

class BodyComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * It is inflated with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout and findViewById on this view reaches the points and constraintLayoutBody.
     */
    private val binding: BodyComponentBinding = BodyComponentBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var frontParts: List<ImageView>
    /**
     * Selected sites are kept in tap order. The same list is passed to the listener and returned
     * by getViewsSelected, so outside code sees it and can change it.
     */
    private val partsSelected = ArrayList<BodyInjectionSite>()
    private lateinit var listener: BodyComponentListener
    private lateinit var backParts: List<ImageView>
    /**
     * Each label that showTextAnimation creates stays a child of the layout after it fades out,
     * until deleteTextViews removes it.
     */
    private var selectedTooltips = arrayListOf<TextView>()
    private var sizeWidth: Int? = null
    private var sizeHeight: Int? = null

    companion object {
        private const val ALPHA_SELECTED = 1f
        private const val ALPHA_UNSELECTED = 0.1f
        /**
         * This is the body image's width-to-height ratio: the image width equals its height times
         * this value.
         */
        private const val BODY_IMAGE_ASPECT_RATIO = 0.4432773109243697
    }

    interface BodyComponentListener {
        fun onInjectionSitesSelected(sites: List<BodyInjectionSite>)
    }

    /**
     * This runs after binding is set, because property initialisers and init blocks run in
     * declaration order. Moved above binding, setUpFrontParts would find no point views.
     */
    init {
        setUpView()
    }

    /**
     * Call this before the first tap, because viewSelected reads the lateinit listener and throws
     * if it was never set.
     */
    fun setListener(listener: BodyComponentListener) {
        this.listener = listener
    }

    /**
     * The given sites replace the internal list without notifying the listener, and only the six
     * front points are repainted.
     */
    fun setSelectedParts(list: List<BodyInjectionSite>) {
        partsSelected.clear()
        partsSelected.addAll(list)
        // Views whose site is in the new list are shown as selected; the others are shown as
        // unselected. The tag must parse to a site or the !! throws.
        frontParts.map { view ->
            val site = BodyInjectionSite.init(view.tag.toString())!!
            if (partsSelected.contains(site)) {
                val siteSelected = partsSelected.firstOrNull { it === site }
                if (siteSelected != null) {
                    view.alpha = ALPHA_SELECTED
                } else {
                    view.alpha = ALPHA_UNSELECTED
                }
            } else {
                view.alpha = ALPHA_UNSELECTED
            }
        }
    }

    private fun setUpView() {
        setUpFrontParts()
        setUpBackParts()
    }

    private fun setFullfilledVectorBodyPartArea(
        view: ImageView,
        tag: String,
        size: Int,
        xCenterFactor: Double,
        yCenterFactor: Double,
        zoneOffset: ZoneOffset
    ) {
        // The point is placed only through its top and left margins, and the right and bottom
        // margins are set to zero.
        val layoutParams = view.layoutParams as MarginLayoutParams
        // The view is a square of `size`, the same value used to centre it.
        layoutParams.height = size
        layoutParams.width = size
        // For example, with a 443 by 1000 zone, left offset 278, size 140 and factors 0.410 and
        // 0.385: centre x is 181, so the left margin is 181 - 70 + 278 = 389. Centre y is 385, so
        // the top margin is 385 - 70 + 0 = 315.
        val offsetXCenter = (zoneOffset.width * xCenterFactor).toInt()
        val offsetYCenter = (zoneOffset.height * yCenterFactor).toInt()
        val offsetX = offsetXCenter - size / 2 + zoneOffset.offsetLeft
        val offsetY = offsetYCenter - size / 2 + zoneOffset.offSetTop
        layoutParams.setMargins(offsetX, offsetY, 0, 0)
        // setSelectedParts and viewSelected parse this tag with BodyInjectionSite.init and throw
        // if it maps to no site.
        view.tag = tag
    }

    private fun constrainedDimensionForBodyImage(
        containerWidth: Int,
        containerHeight: Int
    ): Dimension {
        // The size starts at half the container in each direction, then the side that is too long
        // for the image ratio is shrunk. At 1000 x 2000 the halves are 500 x 1000; ratio 0.5 is
        // wider than the image, so width becomes 443. At 400 x 1000 the halves are 200 x 500;
        // ratio 0.4 is narrower, so height becomes 451.
        var dimensionHeight = (containerHeight * 0.5).toInt()
        var dimensionWidth = (containerWidth * 0.5).toInt()
        // A zero height makes this ratio infinite or NaN, and either branch then returns 0 by 0.
        val containerAspectRatio = containerWidth.toDouble() / containerHeight
        if (containerAspectRatio > BODY_IMAGE_ASPECT_RATIO) {
            dimensionWidth = (dimensionHeight * BODY_IMAGE_ASPECT_RATIO).toInt()
        } else {
            dimensionHeight = (dimensionWidth / BODY_IMAGE_ASPECT_RATIO).toInt()
        }

        return Dimension(dimensionWidth, dimensionHeight)
    }

    private fun constrainedSizeForPointImage(containerWidth: Int, containerHeight: Int): Int {
        // This value is the smaller of the width and half the height. At 1000 x 2000 it is 1000,
        // which scales to 145 and is clamped to 140. At 400 x 1000 it is 400, which gives 58 and
        // is raised to 85. At 800 x 1800 it is 800, which gives 116.
        val biggerDimension = containerWidth.coerceAtMost(containerHeight / 2)
        var scaledDimension = (biggerDimension * 0.145).toInt()
        scaledDimension = scaledDimension.coerceIn(85, 140)

        return scaledDimension
    }

    private fun showTextAnimation(view: View) {
        // The current constraints are cloned so the new label can be attached without losing the
        // existing ones. ConstraintSet works by view id, so adding the view after cloning is
        // enough.
        val constraintLayout: ConstraintLayout = this.findViewById(R.id.constraintLayoutBody)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        val textView = TextView(context)

        textView.apply {
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            height = 70
            setPadding(24, 4, 24, 4)
            background = ContextCompat.getDrawable(context, R.drawable.selected_site_text_background)
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.neutral40))
            // This reads the tag stored under the R.id.rawValue key, which is separate from the
            // plain tag set in setFullfilledVectorBodyPartArea.
            text = view.getTag(R.id.rawValue).toString()
            id = View.generateViewId()
        }

        constraintLayout.addView(textView)
        constraintSet.apply {
            connect(textView.id, ConstraintSet.START, view.id, ConstraintSet.START, 0)
            // The label's start edge lines up with the point, and its top sits 10 pixels above the
            // point's top. The 70-pixel height matches the TextView height set above.
            connect(textView.id, ConstraintSet.TOP, view.id, ConstraintSet.TOP, -10)
            constrainHeight(textView.id, 70)
        }

        constraintSet.applyTo(constraintLayout)
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_and_up)
        fadeInAnimation.duration = 1000
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            // The label is only hidden, not removed, so it stays in the layout and in
            // selectedTooltips until deleteTextViews runs.
            override fun onAnimationEnd(animation: Animation?) {
                val currentTextView = constraintLayout.findViewById<TextView>(textView.id)
                if (currentTextView != null && constraintLayout.indexOfChild(currentTextView) != -1) {
                    textView.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}

        })
        textView.startAnimation(fadeInAnimation)
        selectedTooltips.add(textView)
    }

    private fun backPartsSelected() {
        val frontPartSelected = ContextCompat.getDrawable(context, R.drawable.image_point)
        val backPartSelected = ContextCompat.getDrawable(context, R.drawable.image_point)

        frontParts.forEach { view ->
            if (!backParts.contains(view)) {
                view.background = null
                view.isClickable = false
                view.isFocusable = false
            }
        }

        backParts.forEach { view ->
            val bodyPart = partsSelected.contains(view.tag)
            view.background = if (bodyPart) backPartSelected else frontPartSelected
            view.isClickable = true
            view.isFocusable = true
        }
    }

    private fun frontPartsSelected() {
        val frontPartSelected = ContextCompat.getDrawable(context, R.drawable.image_point)
        val backPartSelected = ContextCompat.getDrawable(context, R.drawable.image_point)

        backParts.forEach { view ->
            if (!frontParts.contains(view)) {
                view.background = null
                view.isClickable = false
                view.isFocusable = false
            }
        }

        frontParts.forEach { view ->
            val bodyPart = partsSelected.contains(view.tag)
            view.background = if (bodyPart) backPartSelected else frontPartSelected
            view.isClickable = true
            view.isFocusable = true
        }
    }

    /**
     * Alpha doubles as the selection flag. Exact comparison works because alpha is only ever set
     * to the two constants. Selecting shows a label and appends the site; deselecting removes one
     * matching entry and shows no label.
     */
    private fun viewSelected(view: View) {
        if (view.alpha == ALPHA_SELECTED) {
            val siteToRemove = BodyInjectionSite.init(view.tag.toString())!!
            partsSelected.remove(siteToRemove)
        } else {
            showTextAnimation(view)
            val siteToAdd = BodyInjectionSite.init(view.tag.toString())!!
            partsSelected.add(siteToAdd)
        }

        view.alpha = if (view.alpha == ALPHA_SELECTED) ALPHA_UNSELECTED else ALPHA_SELECTED
        // The listener receives the internal list itself, not a copy.
        listener.onInjectionSitesSelected(partsSelected)
    }

    private fun onBodyPartClick(view: View) {
        viewSelected(view)
    }

    /**
     * Only these six ids become tappable. Their order also sets the order in which
     * setSelectedParts and unselectViews visit the points.
     */
    private fun setUpFrontParts() {
        val bodyParts = listOf(
            R.id.leftAbdomen,
            R.id.rightAbdomen,
            R.id.leftArm,
            R.id.rightArm,
            R.id.leftThigh,
            R.id.rightThigh
        )

        frontParts = bodyParts.map { partId ->
            val imageView = findViewById<ImageView>(partId)
            imageView.setOnClickListener { view -> onBodyPartClick(view) }
            return@map imageView
        }
    }

    private fun setUpBackParts() {
        backParts = listOf()
    }

    /**
     * Every label created since the last call is removed, whether faded out or still animating,
     * and then forgotten. The index check skips labels that are no longer in the layout.
     */
    fun deleteTextViews() {
        val constraintLayout: ConstraintLayout = this.findViewById(R.id.constraintLayoutBody)
        selectedTooltips.map { view ->
            if (constraintLayout.indexOfChild(view) != -1) {
                constraintLayout.removeView(view)
            }
        }
        selectedTooltips.clear()
    }

    /**
     * The method takes height first and width second, while the helpers take width first. The body
     * image is centred horizontally by (w - width) / 2 and pinned to the top.
     */
    fun setSizes(h: Int, w: Int) {
        sizeHeight = h
        sizeWidth = w

        val dimensionBody = constrainedDimensionForBodyImage(w, h)
        val width = dimensionBody.width
        val height = dimensionBody.height
        val pointSize = constrainedSizeForPointImage(w, h)
        // Set global area
        val layoutParams = binding.fragmentPainBody.layoutParams as MarginLayoutParams
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.setMargins(0, 0, 0, 0)
        // For example, w 1000 and h 2000 give a 443 by 1000 image, a left offset of 278 and points
        // 140 pixels square.
        val areaRect = ZoneOffset(width, height, (w - width) / 2, 0)

        // Each point sits at fixed fractions of the image, and each left and right pair shares the
        // same height fraction. The tag written for each point is its site's rawValue.
        setFullfilledVectorBodyPartArea(
            binding.leftAbdomen,
            BodyInjectionSite.ABDOMEN_LEFT.rawValue,
            pointSize,
            0.410,
            0.385,
            areaRect
        )
        setFullfilledVectorBodyPartArea(
            binding.rightAbdomen,
            BodyInjectionSite.ABDOMEN_RIGHT.rawValue,
            pointSize,
            0.650,
            0.385,
            areaRect
        )
        setFullfilledVectorBodyPartArea(
            binding.leftArm,
            BodyInjectionSite.UPPER_OUTTER_ARM_LEFT.rawValue,
            pointSize,
            0.220,
            0.320,
            areaRect
        )
        setFullfilledVectorBodyPartArea(
            binding.rightArm,
            BodyInjectionSite.UPPER_OUTER_ARM_RIGHT.rawValue,
            pointSize,
            0.830,
            0.320,
            areaRect
        )
        setFullfilledVectorBodyPartArea(
            binding.leftThigh,
            BodyInjectionSite.THIGH_LEFT.rawValue,
            pointSize,
            0.417,
            0.600,
            areaRect
        )
        setFullfilledVectorBodyPartArea(
            binding.rightThigh,
            BodyInjectionSite.THIGH_RIGHT.rawValue,
            pointSize,
            0.640,
            0.600,
            areaRect
        )
    }

    /**
     * The listener is not notified, and labels already shown stay until deleteTextViews runs.
     */
    fun unselectViews() {
        // This clears the list and shows every point as unselected.
        partsSelected.clear()
        frontParts.forEach { it.alpha = ALPHA_UNSELECTED }
    }

    /**
     * This returns the live list, so a caller that changes it alters what later taps add or
     * remove, without repainting the points.
     */
    fun getViewsSelected(): ArrayList<BodyInjectionSite> {
        return partsSelected
    }

    private data class Dimension(val width: Int, val height: Int)

    /**
     * This describes the body image's rectangle inside this view, its size plus its left and top
     * offsets, which frames the point fractions.
     */
    private data class ZoneOffset(
        val width: Int,
        val height: Int,
        val offsetLeft: Int,
        val offSetTop: Int
    )

}
