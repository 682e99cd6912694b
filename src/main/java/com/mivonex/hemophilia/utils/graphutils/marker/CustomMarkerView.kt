/*
 * Chart marker shown above a highlighted point, displaying that entry's y value as an average.
 */
package com.mivonex.hemophilia.utils.graphutils.marker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mivonex.hemophilia.R

@SuppressLint("ViewConstructor")
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val markerTextView: TextView = findViewById(R.id.tvContent)

    /**
     * Shifting left by half the width and up by the full height centers the marker horizontally
     * with its bottom edge on the point, so a 100 by 40 view gets offset (-50, -40).
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    /**
     * With a null entry the text keeps its previous value, but the base class still refreshes.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            markerTextView.text = "Avg: ${it.y}"
        }
        super.refreshContent(e, highlight)
    }
}
