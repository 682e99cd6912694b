/*
 * Holds the views of one server-generated feed row, including two charts that start as ViewStubs:
 * a circular progress group and an XYPlot bar chart. Both stubs are inflated once in init, so
 * every holder carries both charts. Each bind then picks what to display by calling the show or
 * hide method for each chart. The show methods return the chart view so the caller can fill it in.
 */
package com.mivonex.hemophilia.feed.adapter

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.androidplot.xy.XYPlot
import com.mivonex.hemophilia.R

class ServerGeneratedViewHolder(view: View) : FeedItemViewHolder(view) {

    private val plotView: XYPlot
    private val progressGraphBar: ProgressBar
    private val progressGraphGroup: View
    private val progressGraphValue: TextView
    private val viewMainContent: View = view.findViewById(R.id.feed_item_content)
    var publisherIcon: ImageView = view.findViewById(R.id.feed_item_picture)
    var publisherName: TextView = view.findViewById(R.id.feed_item_creator)
    var textViewSubTitle: TextView = view.findViewById(R.id.feed_item_sub_title)
    var textViewTitle: TextView = view.findViewById(R.id.feed_item_title)

    /**
     * A ViewStub can be inflated only once, so inflating here at construction leaves later binds
     * with nothing to do but toggle visibility.
     */
    init {

        progressGraphGroup = itemView
            .findViewById<ViewStub>(R.id.feed_item_circular_chart)
            .inflate()
        progressGraphBar = progressGraphGroup
            .findViewById<ProgressBar>(R.id.progressBar)
        progressGraphValue = progressGraphGroup
            .findViewById<TextView>(R.id.progressBarText)

        // The cast assumes the stub's layout root is an XYPlot; any other root type throws
        // ClassCastException when the holder is created.
        plotView = itemView.findViewById<ViewStub>(R.id.feed_item_bar_chart).inflate() as XYPlot
    }

    fun hideBarChart() {
        plotView.visibility = View.GONE
    }

    fun hideProgressChart() {
        progressGraphGroup.visibility = View.GONE
    }

    fun showBarChart(): XYPlot {
        plotView.visibility = View.VISIBLE
        return plotView
    }

    /**
     * The same number feeds both the label and the bar. For example, 75 shows the text "75" and
     * sets progress 75, which ProgressBar clamps to its own min and max range.
     */
    fun showProgressChart(value: Int): View {
        progressGraphValue.text = value.toString()
        progressGraphBar.progress = value
        progressGraphGroup.visibility = View.VISIBLE
        return progressGraphGroup
    }

}
