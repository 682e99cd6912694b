/*
 * Holds the views of one user-generated feed row: a left image, a large picture and a title. All
 * three are looked up once when the holder is created.
 */
package com.mivonex.hemophilia.feed.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R

class UserGeneratedViewHolder(view: View) : FeedItemViewHolder(view) {

    val imageViewLeft: ImageView = view.findViewById(R.id.feed_item_big_picture_left)
    val imageViewPicture: ImageView = view.findViewById(R.id.feed_item_big_picture)
    val textViewTitle: TextView = view.findViewById(R.id.feed_item_big_title)

}
