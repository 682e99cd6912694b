/*
 * Base holder for feed rows. It finds the shared main layout and date separator, forwards
 * whole-row clicks to a FeedViewHolderListener with the adapter position, and offers show/hide
 * helpers that change visibility only when it differs. onBindViewHolder stores the item and
 * listener that subclasses and click handlers read. onRecycledViewHolder clears both, so a
 * recycled row reports no clicks until it is bound again.
 */
package com.mivonex.hemophilia.feed.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.feed.domain.model.activity.Feed

abstract class FeedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField
    protected var item: Feed? = null
    var clickListener: FeedViewHolderListener? = null
    /**
     * -1 marks the value as not yet computed; innerCornerRadius fills it on first call.
     */
    protected var mInnerCornerRadius = -1

    private val mainLayout: View = view.findViewById(R.id.item_feed_main_layout)

    private val viewDateSeparator: View = itemView.findViewById(R.id.item_feed_date_separator)
    private val textViewDateSeparator: TextView =
        viewDateSeparator.findViewById(R.id.view_feed_date_separator_text)

    init {
        view.setOnClickListener { onItemViewClick(it) }
    }

    private fun onItemViewClick(view: View) {
        notifyItemClicked()
    }

    private fun notifyItemClicked() {
        // The listener is null before binding and after recycling, so clicks then do nothing.
        clickListener?.onItemClick(adapterPosition)
    }

    private fun setMainLayoutVisibility(visibility: Int) {
        if (mainLayout.visibility != visibility) {
            mainLayout.visibility = visibility
        }
    }

    fun hide() {
        setMainLayoutVisibility(View.GONE)
    }

    fun hideDateSeparator() {
        viewDateSeparator.visibility = View.GONE
    }

    fun innerCornerRadius(): Int {
        // Computed once as the difference of two dimensions; for example 16px minus 12px caches 4.
        if (mInnerCornerRadius == -1) {
            val layout = itemView
            mInnerCornerRadius =
                (layout.resources.getDimensionPixelSize(R.dimen.feed_item_big_2) - layout.resources.getDimensionPixelSize(
                    R.dimen.feed_item_big_1
                ))
        }
        return mInnerCornerRadius
    }

    fun onBindViewHolder(item: Feed, clickListener: FeedViewHolderListener?) {
        this.clickListener = clickListener
        this.item = item
    }

    fun onRecycledViewHolder() {
        clickListener = null
        item = null
    }

    /**
     * A null view is ignored.
     */
    protected fun setVisibility(imageView: View?, visibility: Int) {
        if (imageView == null) {
            return
        }

        if (imageView.visibility != visibility) {
            imageView.visibility = visibility
        }
    }

    fun show() {
        setMainLayoutVisibility(View.VISIBLE)
    }

    fun showDateSeparator(date: String) {
        textViewDateSeparator.text = date
        viewDateSeparator.visibility = View.VISIBLE
    }

}
