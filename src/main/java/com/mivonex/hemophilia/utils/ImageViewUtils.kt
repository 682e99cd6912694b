/*
 * An ImageView extension that loads a string source through Glide. The caller can adjust the
 * RequestOptions in a block before loading starts.
 */
package com.mivonex.hemophilia.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(source: String, blockOptions: ((RequestOptions) -> Unit)? = null) {
    // An empty source clears the current image and does not call Glide at all.
    if (source.isEmpty()) {
        setImageDrawable(null)
    } else {
        val requestOptions = RequestOptions().apply {
            blockOptions?.invoke(this)
        }

        Glide.with(context)
            .load(source)
            .apply(requestOptions)
            .into(this)
    }
}
