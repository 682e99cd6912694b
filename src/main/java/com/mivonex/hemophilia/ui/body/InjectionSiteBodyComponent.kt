/*
 * Shows a front-body picture with tappable injection-site overlays, places each overlay relative
 * to that picture, and reports the chosen sites to a listener. init must run first, because it
 * inflates the lateinit binding, switches to the Alhemo drawables when isAlhemo is true, and calls
 * setUpView. setSizes needs that binding to size the body image and store the scale ratio. It then
 * calls setBodyParts to place every overlay. viewSelected keeps the inherited partsSelected
 * collection and each overlay's alpha in step, then passes the collection to the listener.
 */
package com.mivonex.hemophilia.ui.body

import kotlin.Pair
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.InjectionSiteBodyComponentBinding
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper

class InjectionSiteBodyComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    BaseBodyComponent(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: InjectionSiteBodyComponentBinding

    private var height: Int? = null
    private var width: Int? = null

    private lateinit var listener: BodyComponentListener

    fun init(medication: String) {
        this.medication = medication

        binding = InjectionSiteBodyComponentBinding.inflate(LayoutInflater.from(context), this, true)
        if (isAlhemo) {
            binding.fragmentPainBody.setImageResource(R.drawable.alhemo_body)
            binding.leftAbdomen.setImageResource(R.drawable.leftabdomenalhelimo)
            binding.rightAbdomen.setImageResource(R.drawable.rightabdomenalhelimo)
            binding.leftThigh.setImageResource(R.drawable.leftthighbodyalhelimo)
            binding.rightThigh.setImageResource(R.drawable.rigtheightalhelimo)
        }
        setMaxPercentageOfScreenUsage(0.9, 0.5)

        setUpView()
    }

    fun setBodyParts(
        width: Int,
        height: Int,
        fullActiaulWidth: Int,
        fullActiaulHeight: Int
    ) {
        // The third argument centres the body horizontally in the full width: a full width of 1000
        // with a body width of 600 gives an offset of 200.
        val origin = ZoneOffset(width, height, (fullActiaulWidth - width) / 2, 0)

        val scale = if (isAlhemo) 1.2f else 1f

        // Each site gets a pair of fractions chosen for the current body picture, plus the shared
        // origin and a scale of 1.2 for Alhemo.
        val abdomenLeft = if (isAlhemo) Pair(0.470, 0.588) else Pair(0.238, 0.554)
        setFullfilledVectorBodyPartArea(
            binding.leftAbdomen,
            BodyInjectionSite.ABDOMEN_LEFT.rawValue,
            fullActiaulHeight,
            abdomenLeft.first,
            abdomenLeft.second,
            origin, scale
        )

        val abdomenRight =
            if (isAlhemo) Pair(0.588, 0.588) else Pair(0.33499999999999996, 0.565)
        setFullfilledVectorBodyPartArea(
            binding.rightAbdomen,
            BodyInjectionSite.ABDOMEN_RIGHT.rawValue,
            fullActiaulHeight,
            abdomenRight.first,
            abdomenRight.second,
            origin, scale
        )

        // The arm calls pass no scale and use the same fractions in both modes.
        setFullfilledVectorBodyPartArea(
            binding.leftArm,
            BodyInjectionSite.UPPER_OUTTER_ARM_LEFT.rawValue,
            fullActiaulHeight,
            0.630,
            0.212,
            origin
        )
        setFullfilledVectorBodyPartArea(
            binding.rightArm,
            BodyInjectionSite.UPPER_OUTER_ARM_RIGHT.rawValue,
            fullActiaulHeight,
            0.940,
            0.214,
            origin
        )

        val thighScale = if (isAlhemo) 1.1f else 1.0f
        val thighLeft = if (isAlhemo) Pair(0.4475, 0.858) else Pair(0.211, 0.780)
        setFullfilledVectorBodyPartArea(
            binding.leftThigh,
            BodyInjectionSite.THIGH_LEFT.rawValue,
            fullActiaulHeight,
            thighLeft.first,
            thighLeft.second,
            origin, thighScale
        )
        val thighRight =
            if (isAlhemo) Pair(0.62, 0.858) else Pair(0.36, 0.78)
        setFullfilledVectorBodyPartArea(
            binding.rightThigh,
            BodyInjectionSite.THIGH_RIGHT.rawValue,
            fullActiaulHeight,
            thighRight.first,
            thighRight.second,
            origin, thighScale
        )
    }

    fun setListener(listener: BodyComponentListener) {
        this.listener = listener
    }

    /**
     * Call only after init, since this reads the binding. The arguments come in height-then-width
     * order.
     */
    fun setSizes(height: Int, width: Int) {
        this.height = height
        this.width = width

        val (bodyWidth, bodyHeight) =
            constrainedDimensionForBodyImage(width, height)

        val size = constrainedSizeForPointImage(width, height)

        val params = binding.fragmentPainBody.layoutParams as MarginLayoutParams
        params.width = bodyWidth
        params.height = bodyHeight
        params.setMargins(0, 0, 0, 0)
        // 244 is the width of this body image
        val scaledRatio = bodyWidth.toFloat() / 244.toFloat()
        scaleOriginalRatio = scaledRatio

        // The constrained point-image size goes in as fullActiaulHeight, not the body height.
        setBodyParts(
            bodyWidth, bodyHeight, width, size
        )
    }

    override fun setUpBackParts() {
        backParts = listOf()
    }

    override fun setUpFrontParts() {
        val list = listOf(
            R.id.leftArm, R.id.rightArm, R.id.leftAbdomen, R.id.rightAbdomen, R.id.leftThigh, R.id.rightThigh
        ).map {
            val part = findViewById<ImageView>(it)
            // In Alhemo mode, parts missing from the helper's list are hidden and get no click
            // listener, but they stay in frontParts.
            if (isAlhemo && !InjectionSiteHelper.bodyPartsViewsForAlhemo.contains(it)) {
                part.visibility = GONE
            } else {
                part.visibility = VISIBLE
                part.setOnClickListener {
                    onBodyPartClick(it)
                }
            }
            return@map part
        }

        frontParts = list
    }

    /**
     * Alpha 1 marks a selected site. A tag that BodyInjectionSite.init cannot map throws at the
     * !!, and tapping before setListener fails on the lateinit listener.
     */
    override fun viewSelected(view: View) {
        if (view.alpha == 1f) {
            partsSelected.remove(BodyInjectionSite.init(view.tag.toString())!!)
        } else {
            showTextAnimation(view)
            partsSelected.add(BodyInjectionSite.init(view.tag.toString())!!)
        }
        // The alpha flips after the set changes, so it always shows the new state.
        view.alpha = if (view.alpha == 1f) 0.1f else 1f
        listener.onInjectionSitesSelected(partsSelected)
    }
}
