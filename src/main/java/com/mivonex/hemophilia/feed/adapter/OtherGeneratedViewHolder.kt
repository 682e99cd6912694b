/*
 * Feed row holder for generated items, with an image, texts, a contact image, a play icon and two
 * action buttons. Binding, visibility helpers and row clicks come from FeedItemViewHolder. The
 * primary button plays an overlay animation when the bound item's primary action is an internal
 * "nothing to report" action, then notifies the listener with the adapter position. The secondary
 * button only notifies. The overlay is a background view and an icon: they are shown, scaled and
 * faded, then hidden again when the animation set ends.
 */
package com.mivonex.hemophilia.feed.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.domain.model.activity.Feed

class OtherGeneratedViewHolder(view: View) : FeedItemViewHolder(view) {

    companion object {
        /**
         * One instance of each is shared by all holders of this class.
         */
        private val DECELERATE_INTERPOLATOR = DecelerateInterpolator()
        private val ACCELERATE_INTERPOLATOR = AccelerateInterpolator()
    }

    val imageView: ImageView = view.findViewById(R.id.item_other_generated_img)
    private val imageViewLayout: View = view.findViewById(R.id.item_other_generated_img_layout)
    val layoutContent: View = view.findViewById(R.id.item_other_generated_content)
    val textViewTitle: TextView = view.findViewById(R.id.item_other_generated_title)
    val textViewSubTitle: TextView = view.findViewById(R.id.item_other_generated_subtitle)
    val textViewBody: TextView = view.findViewById(R.id.item_other_generated_body)
    val primaryActionButton: TextView = view.findViewById(R.id.item_other_generated_btnaccept)
    val secondaryActionButton: TextView = view.findViewById(R.id.item_other_generated_btnreject)
    val imageViewContact: ImageView =
        view.findViewById(R.id.item_other_generated_contact_image)
    private val imageViewPlayVideo: ImageView = view.findViewById(R.id.item_other_generated_img_play)

    private val vBgAnimationAction: View =
        view.findViewById(R.id.item_other_generated_animation_bg)
    private val ivAnimationAction: ImageView =
        view.findViewById(R.id.item_other_generated_animation_icon)

    init {
        primaryActionButton.setOnClickListener {
            onPrimaryActionClicked()
        }

        secondaryActionButton.setOnClickListener {
            onSecondaryActionClicked()
        }
    }

    private fun animateActionClicked(feed: Feed) {
        // Items without a primary action get no animation.
        val action = feed.primaryAction ?: return

        if (action.isInternalActionNothingToReport) {
            animateActionClicked(
                this,
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_action_accept_24dp)
            )
        }
    }

    private fun animateActionClicked(holder: OtherGeneratedViewHolder, icAction: Drawable?) {
        holder.vBgAnimationAction.visibility = View.VISIBLE
        holder.ivAnimationAction.visibility = View.VISIBLE
        holder.ivAnimationAction.setImageDrawable(icAction)

        // Start values are reset on every click, so a repeated tap replays the animation from 0.1
        // scale and full opacity.
        holder.vBgAnimationAction.scaleY = 0.1f
        holder.vBgAnimationAction.scaleX = 0.1f
        holder.vBgAnimationAction.alpha = 1f

        holder.ivAnimationAction.scaleY = 0.1f
        holder.ivAnimationAction.scaleX = 0.1f

        val animatorSet = AnimatorSet()
        // The background grows from 0.1 to 3 times its size over 400 ms.
        val bgScaleYAnimator = ObjectAnimator.ofFloat(holder.vBgAnimationAction, "scaleY", 0.1f, 3f)
        bgScaleYAnimator.duration = 400
        bgScaleYAnimator.interpolator = DECELERATE_INTERPOLATOR

        val bgScaleXAnimator = ObjectAnimator.ofFloat(holder.vBgAnimationAction, "scaleX", 0.1f, 3f)
        bgScaleXAnimator.duration = 400
        bgScaleXAnimator.interpolator = DECELERATE_INTERPOLATOR

        // The fade starts 150 ms in and ends at 550 ms, so the background is still visible while
        // it grows.
        val bgAlphaAnimator = ObjectAnimator.ofFloat(holder.vBgAnimationAction, "alpha", 1f, 0f)
        bgAlphaAnimator.duration = 400
        bgAlphaAnimator.startDelay = 150
        bgAlphaAnimator.interpolator = DECELERATE_INTERPOLATOR

        val ivScaleYAnimator =
            ObjectAnimator.ofFloat(holder.ivAnimationAction, "scaleY", 0.1f, 1f)
        ivScaleYAnimator.duration = 400
        ivScaleYAnimator.interpolator = DECELERATE_INTERPOLATOR

        val ivScaleXAnimator =
            ObjectAnimator.ofFloat(holder.ivAnimationAction, "scaleX", 0.1f, 1f)
        ivScaleXAnimator.duration = 400
        ivScaleXAnimator.interpolator = DECELERATE_INTERPOLATOR

        // These shrink the icon from full size to nothing.
        val ivScaleDownYAnimator =
            ObjectAnimator.ofFloat(holder.ivAnimationAction, "scaleY", 1f, 0f)
        ivScaleDownYAnimator.duration = 400
        ivScaleDownYAnimator.interpolator = ACCELERATE_INTERPOLATOR

        val ivScaleDownXAnimator =
            ObjectAnimator.ofFloat(holder.ivAnimationAction, "scaleX", 1f, 0f)
        ivScaleDownXAnimator.duration = 400
        ivScaleDownXAnimator.interpolator = ACCELERATE_INTERPOLATOR

        // The background scale, background fade and icon growth all start together.
        animatorSet.playTogether(
            bgScaleYAnimator,
            bgScaleXAnimator,
            bgAlphaAnimator,
            ivScaleYAnimator,
            ivScaleXAnimator
        )
        // The shrink is chained after the icon growth: the icon grows from 0 to 400 ms and shrinks
        // from 400 to 800 ms, so the set ends at 800 ms.
        animatorSet.play(ivScaleDownYAnimator).with(ivScaleDownXAnimator)
            .after(ivScaleYAnimator)

        // Both overlay views are hidden again once the whole set finishes.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                holder.vBgAnimationAction.visibility = View.GONE
                holder.ivAnimationAction.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    private fun onPrimaryActionClicked() {
        // Requires a bound item; the !! throws if item is null.
        animateActionClicked(item!!)

        // The animation starts before the listener is told, so it plays even when the listener
        // changes the list.
        clickListener?.onPrimaryActionClick(adapterPosition)
    }

    private fun onSecondaryActionClicked() {
        clickListener?.onSecondaryActionClick(adapterPosition)
    }

    fun hideContactImage() {
        imageViewContact.visibility = View.GONE
    }

    fun hideMainImage() {
        setVisibility(imageView, View.GONE)
        setVisibility(imageViewLayout, View.GONE)
    }

    fun hidePlayButton() {
        imageViewPlayVideo.visibility = View.GONE
    }

    fun showContactImage() {
        imageViewContact.visibility = View.VISIBLE
    }

    fun showMainImage() {
        setVisibility(imageView, View.VISIBLE)
        setVisibility(imageViewLayout, View.VISIBLE)
    }

    fun showPlayButton() {
        // The play drawable is loaded only on the first show and is kept when the holder is
        // reused.
        if (imageViewPlayVideo.drawable == null) {
            imageViewPlayVideo.setImageResource(R.drawable.ic_play_video_gif)
        }
        imageViewPlayVideo.visibility = View.VISIBLE
    }

}
