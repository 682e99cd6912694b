package com.mivonex.hemophilia.ui.body

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.BleedLocationBodyComponentBinding
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.utils.Colors

typealias BodyPartClickListener = (bodyPartTag: String, front: Boolean) -> Unit

/**
 * Shows a front or back body drawable with small square tap targets (ImageViews) placed over it by
 * margins. Call init() first, because it inflates the binding that every other method uses. Then
 * call setSizes(), which sizes the body, places each dot and gives it its tag. setSizes() must run
 * before the user switches sides, because invertPart reads the sizes it stores.
 */
class BleedLocationBodyComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Width and height of the body image after it is fitted to the screen.
     */
    private data class Dimension(val width: Int, val height: Int)
    /**
     * Body image size plus the offset of its top-left corner. A dot's margins are its fractional
     * position scaled by width and height, plus these offsets.
     */
    private data class ZoneOffset(
        val width: Int,
        val height: Int,
        val offsetLeft: Int,
        val offSetTop: Int,
    )

    private lateinit var binding: BleedLocationBodyComponentBinding
    /**
     * Decides which body drawable shows, which side-specific dots are visible, which label goes
     * first and whether the left/right dots take mirrored x positions.
     */
    private var frontSelected = true
    /**
     * Screen size as passed to setSizes. invertPart reads width to recompute the horizontal
     * centering offset.
     */
    private var width: Int? = null
    private var height: Int? = null
    /**
     * Side length in pixels of every square dot, from constrainedSizeForPointImage.
     */
    private var dotSize = 0
    /**
     * Fitted body size stored by setSizes. It is lateinit, so invertPart fails if setSizes has not
     * run yet.
     */
    private lateinit var bodyWidthHeight: Pair<Int, Int>
    /**
     * frontParts and backParts show only on their own side. commonParts always stay visible and
     * are moved to mirrored positions when the side changes.
     */
    private var frontParts: List<ImageView> = emptyList()
    private var backParts: List<ImageView> = emptyList()
    private var commonParts: List<ImageView> = emptyList()
    var onBodyPartClickedListener: BodyPartClickListener = { _, _ -> }
    /**
     * Several entries may share one region, and a region's dot stays selected while any entry with
     * that region remains.
     */
    private val selectedParts: MutableList<BleedLocationPart> = mutableListOf()

    private var displayDpi: Float = 1f

    /**
     * The dot most recently tapped with a valid tag. removeBodyPartFromSelected(null) uses it to
     * revert that tap.
     */
    private var lastClickedTouchPoint: ImageView? = null

    /**
     * These defaults are replaced with 0.9 and 0.63 in init() before any sizing happens.
     */
    private var maxPercentageOfScreenWidthUsage:Double = 0.5
    private var maxPercentageOfScreenHeightUsage:Double = 0.7

    /**
     * Fits the body drawable inside maxWidth x maxHeight while keeping its ratio. The ratio of
     * the max box decides which side limits. Example with 0.9/0.63 on 1080 x 2000: the box
     * ratio 0.77 is above the body ratio, so the height is 1260 and the width is 574.
     */
    private fun constrainedDimensionForBodyImage(width: Int, height: Int): Dimension {

        val maxWidth = (width * maxPercentageOfScreenWidthUsage).toInt()
        val maxHeight = (height * maxPercentageOfScreenHeightUsage).toInt()
        // Double division, so if maxHeight is 0 the ratio is Infinity. That takes the first branch
        // and yields a height of 0.
        val boxAspectRatio = maxWidth.toDouble() / maxHeight
        return if (boxAspectRatio > BODY_IMAGE_ASPECT_RATIO) {
            val finalHeight = maxHeight
            val finalWidth = (finalHeight * BODY_IMAGE_ASPECT_RATIO).toInt()
            Dimension(finalWidth, finalHeight)
        } else {
            // In this branch the width limits, so the height, width divided by the ratio, stays
            // within maxHeight.
            val finalWidth = maxWidth
            // Tall narrow example: 600 x 2000 gives maxWidth 540 and maxHeight 1260. The box ratio
            // is about 0.43, below the body ratio, so the width is 540 and the height is about
            // 1185.
            val finalHeight = (finalWidth / BODY_IMAGE_ASPECT_RATIO).toInt()
            Dimension(finalWidth, finalHeight)
        }
    }

    /**
     * The unit is the smaller of the width and half the height, and the dot size is 14.5% of it
     * clamped to 85..140. For 1080 x 2000 the unit is 1000, giving 145, clamped to 140. For 720 x
     * 1280 it is 640, giving 92. For 400 x 800 it is 400, giving 58, raised to 85.
     */
    private fun constrainedSizeForPointImage(width: Int, height: Int): Int =
        width.coerceAtMost(height / 2).let { unit ->
            val baseValue = (unit * 0.145)
            baseValue.toInt().coerceIn(85, 140)
        }

    /**
     * Takes height before width. Every dot position depends on frontSelected at the time of this
     * call, so calling it while the back is shown places the left/right dots in back-view
     * positions.
     */
    fun setSizes(height: Int, width: Int, displayDpi: Float) {
        this.height = height
        this.width = width
        this.displayDpi = displayDpi
        val bodyDimension = constrainedDimensionForBodyImage(width, height)
        val w = bodyDimension.width
        val h = bodyDimension.height
        this.bodyWidthHeight = Pair(w, h)
        this.dotSize = constrainedSizeForPointImage(width, height)

        with(binding.fragmentPainBody) {
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.width = w
                it.height = h
                // The dot offsets assume the body starts at top 0 and is centered across the full
                // width, so margins on the body image itself would shift it away from the dots.
                it.setMargins(0, 0, 0, 0)
            }
        }

        // tag1 names the side currently shown and tag2 the other one. setInvertedParts repeats
        // this after every switch.
        binding.tag1.text = if (frontSelected) context.getString(R.string.hemophilia_body_front) else context.getString(R.string.hemophilia_body_back)
        binding.tag2.text = if (frontSelected) context.getString(R.string.hemophilia_body_back) else context.getString(R.string.hemophilia_body_front)

        // Positions every dot, hidden ones included, so that switching sides later only changes
        // visibility and mirrored x positions.
        setBodyParts(w, h, width, dotSize)
    }

    fun init() {
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = BleedLocationBodyComponentBinding.inflate(LayoutInflater.from(context), this, true)
        setMaxPercentageOfScreenUsage(0.9,0.63)
        setUpView()
        // setUpBodyParts must fill the part lists before setUpFrontParts iterates them. On empty
        // lists nothing would be shown, hidden or given a click listener.
        setUpBodyParts()
        setUpFrontParts()
    }

    /**
     * Adds the part only once, then marks as selected every dot whose tag equals the region name,
     * on either side. If no dot has that tag, only the list changes. The listener is not called
     * and lastClickedTouchPoint is left as it is.
     */
    fun addBodyPartToSelected(bodyPartToSelect: BleedLocationPart){
        val items = bodyPartToSelect.region
        if (!selectedParts.contains(bodyPartToSelect)) {
            selectedParts.add(bodyPartToSelect)
        }
        (frontParts.find { it.tag == items.name })?.let {
            viewSelected(it)
        }
        (backParts.find { it.tag == items.name })?.let {
            viewSelected(it)
        }
        (commonParts.find { it.tag == items.name })?.let {
            viewSelected(it)
        }
    }

    /**
     * A null argument reverts just the dot from the last tap and forgets it. This lets a caller
     * undo the selection that onBodyPartClick shows before the list is updated. A part that is not
     * in the list is ignored.
     */
    fun removeBodyPartFromSelected(bodyPartToSelect: BleedLocationPart?) {
        if (bodyPartToSelect == null){
            lastClickedTouchPoint?.let{
                viewUnselected(it)
            }
            lastClickedTouchPoint = null
            return
        }
        if (!selectedParts.contains(bodyPartToSelect)) {
            return
        }

        // Removes one equal entry. Any duplicates of it or other parts in the same region are
        // kept.
        selectedParts.remove(bodyPartToSelect)

        // Example: two selected parts both in region HEAD. Removing one returns here, so the head
        // dot stays selected until the second is removed too.
        if (selectedParts.map { it.region }.toSet().contains(bodyPartToSelect.region)) {
            return
        }

        (frontParts.find { it.tag == bodyPartToSelect.region.name })?.let {
            viewUnselected(it)
        }
        (backParts.find { it.tag == bodyPartToSelect.region.name })?.let {
            viewUnselected(it)
        }
        (commonParts.find { it.tag == bodyPartToSelect.region.name })?.let {
            viewUnselected(it)
        }
    }

    private fun viewSelected(it: ImageView) {
        it.setImageResource(R.drawable.body_button_selected)
    }

    private fun viewUnselected(it: ImageView) {
        it.setImageResource(R.drawable.body_button_unselected)
    }

    private fun refreshForInvertedBody(){
        setInvertedParts()
    }

    /**
     * Updates frontSelected before setUpBackParts and before the caller's refreshForInvertedBody,
     * which both read the flag.
     */
    private fun selectBackButton() {
        this.frontSelected = false
        binding.frontButton.setTextColor(Colors.get(R.color.hemophilia_black))
        binding.backButton.setTextColor(Colors.get(R.color.hemophilia_white))
        binding.bgFront.setImageResource(R.drawable.bg_side_unselected)
        binding.bgBack.setImageResource(R.drawable.bg_side_selected)
        setUpBackParts()
    }

    private fun selectFrontButton() {
        this.frontSelected = true
        binding.frontButton.setTextColor(Colors.get(R.color.hemophilia_white))
        binding.backButton.setTextColor(Colors.get(R.color.hemophilia_black))
        binding.bgFront.setImageResource(R.drawable.bg_side_selected)
        binding.bgBack.setImageResource(R.drawable.bg_side_unselected)
        setUpFrontParts()
    }

    /**
     * Tapping the side already shown does nothing. A switch first changes the drawable and which
     * dots are visible, then moves the common dots to their mirrored positions.
     */
    private fun setUpView() {
        binding.frontButton.setOnClickListener {
            if (!frontSelected) {
                selectFrontButton()
                refreshForInvertedBody()
            }
        }

        binding.backButton.setOnClickListener {
            if (frontSelected) {
                selectBackButton()
                refreshForInvertedBody()
            }
        }
    }

    /**
     * Only the common dots get click listeners here. The front and back dots get theirs in
     * setUpFrontParts and setUpBackParts on each switch.
     */
    private fun setUpBodyParts() {
        val head = binding.head
        val neck = binding.neck
        val leftArm = binding.leftArm
        val rightArm = binding.rightArm
        val leftHand = binding.leftHand
        val rightHand = binding.rightHand
        val leftLeg = binding.leftLeg
        val rightLeg = binding.rightLeg
        val leftFoot = binding.leftFoot
        val rightFoot = binding.rightFoot
        commonParts = listOf(
            head,
            neck,
            leftArm,
            rightArm,
            leftHand,
            rightHand,
            leftLeg,
            rightLeg,
            leftFoot,
            rightFoot,
        )/** front side parts  **/
        val chest = binding.chest
        val abdomen = binding.abdomen
        val groin = binding.groin
        frontParts = listOf(chest, abdomen, groin)

        /** back side parts  **/
        val leftUpperBack = binding.leftUpperBack
        val rightUpperBack = binding.rightUpperBack
        val lowerBack = binding.lowerBack
        backParts = listOf(leftUpperBack, rightUpperBack, lowerBack)

        commonParts.forEach { imageView->
            imageView.setOnClickListener { onBodyPartClick(imageView) }
        }

    }

    /**
     * The dot turns selected before the tag is checked. Tags are set by
     * setFullfilledVectorBodyPartArea, so a dot tapped before setSizes may have no tag. In that
     * case the tap is only logged, and neither lastClickedTouchPoint nor the listener changes.
     */
    private fun onBodyPartClick(imageView: ImageView) {
        viewSelected(imageView)
        val tag = imageView.tag
        if (tag == null || tag.toString().isEmpty()) {
            Log.e("BODY_COMPONENT", "TAG should not be null or empty | tag: ${imageView.tag}")
            return
        }
        this.lastClickedTouchPoint = imageView
        // Passes the tag string, such as "ARM_LEFT", and the current side. This component does not
        // add to selectedParts here; a caller would use addBodyPartToSelected for that.
        onBodyPartClickedListener.invoke(tag.toString(), frontSelected)
    }

    /**
     * Hides the back dots and shows the front ones. The listener on each front dot is set again,
     * replacing the earlier one.
     */
    private fun setUpFrontParts() {
        binding.fragmentPainBody.setImageResource(R.drawable.ic_body_front)
        backParts.forEach { it.visibility = View.GONE }
        frontParts.forEach { imageView ->
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener {
                onBodyPartClick(imageView)
            }
        }
    }

    private fun setUpBackParts() {
        binding.fragmentPainBody.setImageResource(R.drawable.ic_body_back)
        frontParts.forEach { it.visibility = View.GONE }
        backParts.forEach { imageView ->
            imageView.visibility = View.VISIBLE
            imageView.setOnClickListener {
                onBodyPartClick(imageView)
            }
        }

    }

    /**
     * Only the paired left/right dots move: each takes the other's x position, and y stays the
     * same. Centre and side-specific dots keep their positions from setSizes.
     */
    private fun setInvertedParts() {
        binding.tag1.text = if (frontSelected) context.getString(R.string.hemophilia_body_front) else context.getString(R.string.hemophilia_body_back)
        binding.tag2.text = if (frontSelected) context.getString(R.string.hemophilia_body_back) else context.getString(R.string.hemophilia_body_front)
        invertPart(
            binding.leftArm,
            if (frontSelected) Pair(0.78, 0.36) else Pair(0.215, 0.36)
        )
        invertPart(
            binding.rightArm,
            if (frontSelected) Pair(0.215, 0.36) else Pair(0.78, 0.36)
        )
        invertPart(
            binding.leftHand,
            if (frontSelected) Pair(0.92, 0.525) else Pair(0.08, 0.525)
        )
        invertPart(
            binding.rightHand,
            if (frontSelected) Pair(0.08, 0.525) else Pair(0.92, 0.525)
        )

        invertPart(
            binding.leftLeg,
            if (frontSelected) Pair(0.62, 0.75) else Pair(0.37, 0.75)
        )
        invertPart(
            binding.rightLeg,
            if (frontSelected) Pair(0.37, 0.75) else Pair(0.62, 0.75)
        )
        invertPart(
            binding.leftFoot,
            if (frontSelected) Pair(0.61, 0.95) else Pair(0.385, 0.95)
        )
        invertPart(
            binding.rightFoot,
            if (frontSelected) Pair(0.385, 0.95) else Pair(0.61, 0.95)
        )
    }

    /**
     * offsetLeft centers the body across the full width. For example, a full width of 1080 and a
     * body width of 574 give 253.
     */
    private fun setBodyParts(w: Int, h: Int, fullWidth: Int, dimension: Int) {
        val zoneOffset = ZoneOffset(
            w,
            h,
            (fullWidth - w) / 2,
            0,
        )

        // Positions are fractions of the body image's width and height. The centre parts use the
        // same values on both sides.
        var position = Pair(0.5, 0.35)
        binding.abdomen.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "ABDOMEN",
                dimension,
                zoneOffset,
                this,
            )
        }

        position = Pair(0.5, 0.5)
        binding.groin.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "GROIN",
                dimension,
                zoneOffset,
                this,
            )
        }

        position = Pair(0.5, 0.25)
        binding.chest.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "CHEST",
                dimension,
                zoneOffset,
                this,
            )
        }

        position = Pair(0.35, 0.22)
        binding.leftUpperBack.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "LEFT_UPPER_BACK",
                dimension,
                zoneOffset,
                this
            )
        }

        position = Pair(0.65, 0.22)
        binding.rightUpperBack.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "RIGHT_UPPER_BACK",
                dimension,
                zoneOffset,
                this
            )
        }

        position = Pair(0.5, 0.45)
        binding.lowerBack.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "LOWER_BACK",
                dimension,
                zoneOffset,
                this
            )
        }

        position = Pair(0.5, 0.045)
        binding.head.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "HEAD",
                dimension,
                zoneOffset,
                this
            )
        }

        position = Pair(0.5, 0.15)
        binding.neck.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "NECK",
                dimension,
                zoneOffset,
                this
            )
        }


        // Left parts sit on the image's right half in the front view and on its left half in the
        // back view. Right parts do the opposite.
        position = if (frontSelected) Pair(0.78, 0.36) else Pair(0.21, 0.36)
        binding.leftArm.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "ARM_LEFT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.21, 0.36) else Pair(0.785, 0.36)
        binding.rightArm.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "ARM_RIGHT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.92, 0.525) else Pair(0.085, 0.525)
        binding.leftHand.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "HAND_LEFT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.08, 0.525) else Pair(0.92, 0.525)
        binding.rightHand.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "HAND_RIGHT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.62, 0.75) else Pair(0.37, 0.75)
        binding.leftLeg.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "LEG_LEFT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.37, 0.75) else Pair(0.62, 0.75)
        binding.rightLeg.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "LEG_RIGHT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.61, 0.95) else Pair(0.385, 0.95)
        binding.leftFoot.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "FOOT_LEFT",
                dimension,
                zoneOffset,
                this
            )
        }

        position = if (frontSelected) Pair(0.385, 0.95) else Pair(0.61, 0.95)
        binding.rightFoot.apply {
            setFullfilledVectorBodyPartArea(
                position.first,
                position.second,
                "FOOT_RIGHT",
                dimension,
                zoneOffset,
                this
            )
        }
    }

    /**
     * Sets the dot to dimension x dimension and centers it on the fractional point. Example: body
     * 574 x 1260, offsetLeft 253, dot 140, head at (0.5, 0.045). The left margin is 253 + 287 - 70
     * = 470 and the top margin is 56 - 70 = -14.
     */
    private fun setFullfilledVectorBodyPartArea(
        centerX: Double,
        centerY: Double,
        tag: String,
        dimension: Int,
        bodyOffset: ZoneOffset,
        imageView: ImageView,
    ) {
        imageView.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).also {
                it.height = dimension
                it.width = dimension
                it.setMargins(
                    bodyOffset.offsetLeft + (bodyOffset.width * centerX).toInt() - dimension / 2,
                    bodyOffset.offSetTop + (bodyOffset.height * centerY).toInt() - dimension / 2,
                    0,
                    0
                )
            }
        }

        // This tag is matched against region names in add/removeBodyPartToSelected and is what the
        // click listener receives.
        imageView.tag = tag
    }

    /**
     * Rebuilds the same centering offset as setBodyParts from the stored body size and screen
     * width. Before setSizes, reading bodyWidthHeight throws.
     */
    private fun invertPart(imageView: ImageView, position: Pair<Double, Double>) {
        val parentLayout = bodyWidthHeight
        val bodyOffset = ZoneOffset(
            parentLayout.first,
            parentLayout.second,
            (width!! - bodyWidthHeight.first) / 2,
            0,
        )
        (imageView.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The size set by setFullfilledVectorBodyPartArea is kept. Dots are square, so halving
            // height for the left margin and width for the top margin centers them the same way.
            val height = it.height
            val width = it.width
            it.apply {
                this.height = height
                this.width = width
            }
            it.setMargins(
                bodyOffset.offsetLeft + (bodyOffset.width * position.first).toInt() - height / 2,
                bodyOffset.offSetTop + (bodyOffset.height * position.second).toInt() - width / 2,
                0,
                0,
            )
        }
    }
    /**
     * Fractions of the screen width and height that the body image may take up. The only caller is
     * init().
     */
    private fun setMaxPercentageOfScreenUsage(widthPercentage: Double,heightPercentage: Double){

        this.maxPercentageOfScreenWidthUsage = widthPercentage
        this.maxPercentageOfScreenHeightUsage = heightPercentage
    }

    companion object {
        /**
         * The body drawable's width divided by its height: finalWidth = finalHeight * ratio. For
         * example, a height of 1260 gives a width of 574.
         */
        private const val BODY_IMAGE_ASPECT_RATIO = 0.45569620253164556
    }
}
