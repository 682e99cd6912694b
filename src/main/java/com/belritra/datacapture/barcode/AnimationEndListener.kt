/*
 * When an animation ends, marks the parent overlay's animation as complete, runs the callback, and
 * then clears the overlay's animator, in that order.
 */
package com.belritra.datacapture.barcode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener internal constructor(
    private val parent: AnimatedOverlay,
    private val callback: () -> Any?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        AnimatedOverlay.completeAnimation(parent)
        callback()
        AnimatedOverlay.clearAnimator(parent)
    }
}
