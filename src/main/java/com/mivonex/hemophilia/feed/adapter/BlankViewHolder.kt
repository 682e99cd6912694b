/*
 * Wraps a view as a RecyclerView holder with no behavior of its own.
 */
package com.mivonex.hemophilia.feed.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BlankViewHolder(val view: View) : RecyclerView.ViewHolder(view)
