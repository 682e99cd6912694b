/*
 * Shows a success popup with a title, a message and an image that scales in, then closes itself
 * and calls onSuccessRequest.onSuccess(). The image is loaded by URL through Glide when one is
 * given, otherwise from a drawable resource. When the scale-in ends, a first delay of one
 * animation length runs. After it, the dialog closes either at once or after a second delay that
 * covers the rest of dialogDuration.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.BaseDialog

@Suppress(Constants.SUPPRESS_COMPLEXMETHOD)
class SuccessDialog(
    private val titleText: String,
    private val message: String,
    private val imageUrl: String? = null,
    private val drawable: Int? = R.drawable.success_thumb,
    private val dialogDuration: Long? = DIALOG_DURATION,
    private val onSuccessRequest: ViewUtils.OnSuccessRequest
) : BaseDialog() {

    init {
        dismissOnOutsideTouch = false
    }

    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.success_dialog)
        val title = view.findViewById<TextView>(R.id.title)
        val subTitle = view.findViewById<TextView>(R.id.subTitle)
        val thumb = view.findViewById<ImageView>(R.id.image)

        title.text = titleText
        subTitle.text = message
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(context).load(imageUrl).into(thumb)
        } else {
            // A null or -1 drawable both fall back to the default success thumb, so callers may
            // pass either to mean none.
            thumb.setImageResource(if ((drawable == null) || (drawable == -1)) R.drawable.success_thumb else drawable)
        }

        // Grows from zero to full size on both axes, pivoting on the image's own centre (0.5 of
        // its width and height).
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = AnimationUtils.durationAnimationShowSuccess
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        // Closes early if the host activity is already finishing while the dialog
                        // is up; an IllegalArgumentException raised in this block is only printed.
                        if (getActivity()!!.isFinishing && isShowing()) {
                            dismiss()
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    if (dialogDuration != null && dialogDuration > 0) {
                        // Subtracts the animation length, clamped at zero. Example: with a 2000 ms
                        // duration and a 500 ms animation, the close comes 1500 ms after the first
                        // delay, 2500 ms after the animation began.
                        var postponedTime = dialogDuration - AnimationUtils.durationAnimationShowSuccess
                        if (postponedTime < 0) {
                            postponedTime = 0
                        }
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                dismiss()
                                onSuccessRequest.onSuccess()
                            },
                            postponedTime
                        )
                    } else {
                        // A null or non-positive duration closes right after the first delay.
                        dismiss()
                        onSuccessRequest.onSuccess()
                    }
                }, AnimationUtils.durationAnimationShowSuccess)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        thumb.startAnimation(anim)
        return view
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {

        const val DIALOG_DURATION = 2000L
    }
}
