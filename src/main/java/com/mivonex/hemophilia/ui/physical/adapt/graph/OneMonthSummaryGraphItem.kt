/*
 * Shows one month's physical activity survey summary for a chosen date. `bind` looks up the views.
 * If there is no survey data it calls `onEmptyData`, otherwise it fills the views for
 * `currentDate`. `updateData` can be called again later to switch dates, but only after `bind`,
 * because it writes to the lateinit views. The activity rows go into a nested `AdaptViewGroup`,
 * with activities that have no bleed listed first and a single bleed-log row added after them when
 * any activity had a bleed.
 */
package com.mivonex.hemophilia.ui.physical.adapt.graph

import android.view.ViewGroup
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.ui.physical.adapt.summary.ActivityStringItem
import com.mivonex.hemophilia.ui.physical.adapt.summary.PABleedLogStringItem
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.capitalize

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

import java.util.Locale

class OneMonthSummaryGraphItem(
    graphTypeId: Int,
    private val currentDate: String?,
    private val graphData: List<PASurveyModel>,
    private val onEmptyData: () -> Unit) : LayoutItem(
    Item.hash(graphTypeId), R.layout.pa_1month_summary_graph_item) {

    private lateinit var daysTv: TextView
    private lateinit var intensityTv: TextView
    private lateinit var minutesTv: TextView
    private lateinit var container: ViewGroup

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        daysTv = holder.requireView(R.id.days_number_tv)
        val daysTitle: TextView = holder.requireView(R.id.days_title)
        intensityTv = holder.requireView(R.id.intensity_tv)
        minutesTv = holder.requireView(R.id.minutes_number_tv)
        container = holder.requireView(R.id.activity_container)

        daysTitle.text = Strings.get(R.string.label_days).lowercase(Locale.ROOT)

        if(graphData.isEmpty()) {
            onEmptyData()
        } else {
            updateData(currentDate)
        }
    }

    /**
     * Picks the first survey whose `exerciseDate` equals `date`. A null date, no match, or a
     * missing `daysPerWeek` all go to `onEmptyData` and leave the view texts as they were.
     */
    fun updateData(date: String?) {
        val data = graphData.firstOrNull { it.exerciseDate == date }
        if (data == null || date == null || data.answers.daysPerWeek == null) {
            onEmptyData()
        } else {
            daysTv.text = data.answers.daysPerWeek.toString()
            intensityTv.text = data.answers.intensity?.capitalize() ?: " "
            minutesTv.text = data.answers.minutesPerSession ?: " "

            // Clears rows from an earlier call before the adapter is set up again on the same
            // container.
            container.removeAllViews()

            val adapt = AdaptViewGroup.init(container)

            // Sorting on the Boolean puts `bleed == false` before `true`, and the sorted position
            // becomes the item id. For example, activities [A bleed, B no bleed] give B id 0 and A
            // id 1.
            val activityItems = data.answers.activities
                .sortedBy { it.bleed }
                .withIndex()
                .map {
                    ActivityStringItem(it.index, it.value)
                }

            // Adds one bleed row however many activities bled. Its id is `activityItems.size`, one
            // past the last activity id (3 activities give id 3), so the ids do not collide.
            val bleedItem = data.answers.activities.firstOrNull { it.bleed }?.let {
                listOf(PABleedLogStringItem(activityItems.size))
            } ?: emptyList()

            adapt.setItems(activityItems + bleedItem)

        }
    }
}
