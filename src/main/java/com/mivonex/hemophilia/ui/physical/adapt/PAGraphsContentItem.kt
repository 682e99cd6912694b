/*
 * Builds a list item that turns monthly physical-activity surveys into four charts: a bar chart of
 * days per week with an average line, and pie charts of intensity, session duration and activity
 * type. bind looks up the chart and date views. When there are no surveys it calls onEmptyData;
 * otherwise it labels the date range and builds each chart. updateGraphData reruns the same steps
 * after changing period, and it needs bind to have run first so that the lateinit views exist.
 * Every chart covers one window: 6 or 12 calendar months ending with the month before the current
 * one, oldest first, using only the first survey found in each month.
 */
package com.mivonex.hemophilia.ui.physical.adapt

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.core.graphics.toColorInt

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.capitalize
import com.mivonex.hemophilia.utils.graphutils.renderer.CustomPieChartRenderer
import com.mivonex.hemophilia.utils.graphutils.renderer.CustomYAxisRenderer
import com.mivonex.hemophilia.utils.graphutils.renderer.RoundedBarChartRenderer

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * An adapt LayoutItem keyed by Item.hash(id) and inflated from item_pa_graphs_container. graphData
 * is read by every chart builder and is not changed here, while period decides whether the window
 * spans 6 or 12 months.
 */
class PAGraphsContentItem(
    id: Int,
    private val graphData: List<PASurveyModel>,
    var period: PhysicalActivity.PERIOD_TYPE,
    private val onEmptyData: () -> Unit
): LayoutItem(
    Item.hash(id),
    R.layout.item_pa_graphs_container
) {
    /**
     * Passed to animateXY for both axes of every chart; MPAndroidChart reads this value in
     * milliseconds.
     */
    private val animationDuration = 800
    /**
     * This and the views below are assigned only in bind; any setup method called before bind
     * throws on the uninitialized property.
     */
    private lateinit var frequencyChart: BarChart
    private lateinit var intensityChart: PieChart
    private lateinit var activitiesChart: PieChart
    private lateinit var durationChart: PieChart
    private lateinit var tvDateActivities: TextView
    private lateinit var tvDateDuration: TextView
    private lateinit var tvDateIntensity: TextView
    private lateinit var tvDateFrequency: TextView

    /**
     * Binds the views on every call, so the charts are rebuilt against whichever holder the item
     * is currently attached to.
     */
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        frequencyChart = holder.requireView(R.id.chart_frequency) as BarChart
        intensityChart = holder.requireView(R.id.chart_intensity) as PieChart
        activitiesChart = holder.requireView(R.id.chart_activities) as PieChart
        durationChart = holder.requireView(R.id.chart_duration) as PieChart
        tvDateFrequency = holder.requireView(R.id.tv_date_frequency) as TextView
        tvDateDuration = holder.requireView(R.id.tv_date_duration) as TextView
        tvDateIntensity = holder.requireView(R.id.tv_date_intensity) as TextView
        tvDateActivities = holder.requireView(R.id.tv_date_activities) as TextView

        // With no surveys the charts are left unconfigured and the owner is told through
        // onEmptyData; updateGraphData does not repeat this check.
        if (graphData.isEmpty()) {
            onEmptyData()
            return
        }
        // Runs after the view lookups above, which it depends on; the four chart setups read only
        // graphData and period and do not depend on one another.
        showDateRange()
        setupFrequencyChart()
        setupIntensityChart()
        setupDurationChart()
        setupActivitiesChart()
    }

    /**
     * Returns one colour per element of the argument, which is used only for its size: a fixed RGB
     * whose opacity falls from full toward a floor of 80 as the index grows.
     */
    fun generateColors(strings: List<Any>): List<Int> {
        val startAlpha = 255
        val endAlpha = 80
        // Integer division: with 4 items, step is 175 / 3 = 58, giving alphas 255, 197, 139 and
        // 81; a single item gets step 0 and full opacity.
        val step = if (strings.size > 1) (startAlpha - endAlpha) / (strings.size - 1) else 0

        return strings.mapIndexed { index, _ ->
            val alpha = (startAlpha - (index * step)).coerceAtLeast(endAlpha)
            // Two uppercase hex digits form the alpha byte in front of the RGB, giving an
            // #AARRGGBB string that toColorInt accepts.
            val alphaHex = String.format("%02X", alpha)
            "#${alphaHex}4A47A3".toColorInt()
        }
    }

    /**
     * Produces one bar per month in the window, with x as the month index (0 = oldest) and y as
     * that month's days per week, or 0 when no survey falls in that month.
     */
    private fun generateBarEntries(data: List<PASurveyModel>): List<BarEntry> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The base is the previous month, so the current month is never shown.
        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // 5 means six offsets (5 down to 0) for the six-month period; any other period gives
        // twelve.
        val monthsCount = if (period == PhysicalActivity.PERIOD_TYPE._6M) 5 else 11

        return (monthsCount downTo 0).map { offset ->
            val targetCalendar = Calendar.getInstance().apply {
                add(Calendar.MONTH, -1)
                // Replaces the instant with the base month's instant, so the add above has no
                // lasting effect and stepping starts from the previous month.
                timeInMillis = calendar.timeInMillis
                // Offset 5 of a six-month window steps back 0 months (previous month), and offset
                // 0 steps back 5 months, so higher x means more recent.
                add(Calendar.MONTH, -(monthsCount - offset))
                set(Calendar.DAY_OF_MONTH, 1)
            }

            // Only the first survey in the matching year and month counts. An exerciseDate that
            // does not start with yyyy-MM-dd makes parse throw ParseException.
            val value = data.firstOrNull { model ->
                val modelCal = Calendar.getInstance().apply {
                    time = dateFormat.parse(model.exerciseDate)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                modelCal[Calendar.YEAR] == targetCalendar[Calendar.YEAR] &&
                        modelCal[Calendar.MONTH] == targetCalendar[Calendar.MONTH]
            }?.answers?.daysPerWeek ?: 0f

            // x equals the index into generateMonthsArray(false), which is what lets the axis
            // formatter look labels up directly.
            BarEntry(offset.toFloat(), value.toFloat())
        }
            .sortedBy { it.x }
    }

    /**
     * Month abbreviations for the window in the default locale, oldest first; with toCode set,
     * each label is cut to its first character.
     */
    private fun generateMonthsArray(toCode: Boolean): Array<String> {
        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val months = Array(if (period == PhysicalActivity.PERIOD_TYPE._6M) 6 else 12) { "" }
        repeat(months.size) { i ->
            val monthCal = Calendar.getInstance().apply {
                add(Calendar.MONTH, -1)
                timeInMillis = calendar.timeInMillis
                // i = 0 is the previous month. For example, in March with a six-month period the
                // array fills Feb, Jan, Dec, Nov, Oct, Sep before being reversed.
                add(Calendar.MONTH, -i)
            }
            months[i] = monthFormat.format(monthCal.time)
        }

        // Reversing makes index 0 the oldest month, matching the bar x values and the start of the
        // date range.
        if (!toCode) return months.reversed().toTypedArray()
        return months.reversed().map { month ->
            month.first().toString()
        }.toTypedArray()
    }

    /**
     * Configures the days-per-week bar chart: bars against a fixed 0 to 7 right axis, month labels
     * underneath, and a dashed line at the average of months that really have a survey.
     */
    private fun setupFrequencyChart() {
        val barEntries = generateBarEntries(graphData)
        val barDataSet = BarDataSet(barEntries, "Days").apply {
            color = "#1692A1".toColorInt()
            valueTextColor = Color.TRANSPARENT
            valueTextSize = 14f
            // Bars are tied to the right axis because the left axis is disabled below; the limit
            // line is added to the right axis too.
            axisDependency = YAxis.AxisDependency.RIGHT
        }
        val barData = BarData(barDataSet).apply {
            barWidth = 0.9f
        }
        frequencyChart.data = barData
        frequencyChart.apply {
            setDoubleTapToZoomEnabled(false)
            description.isEnabled = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            setFitBars(true)
            setPinchZoom(false)
            setTouchEnabled(true)
        }
        val months = generateMonthsArray(false)
        frequencyChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            granularity = 1f
            setDrawLabels(true)
            labelCount = months.size
            textColor = "#9B9FA6".toColorInt()
            setDrawAxisLine(false)
            // Turns the float x of each label slot back into a month index, and shows nothing for
            // positions outside the window.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val i = value.toInt()
                    return if (i in months.indices) months[i] else ""
                }
            }
        }
        frequencyChart.axisLeft.isEnabled = false
        frequencyChart.axisRight.apply {
            isEnabled = true
            axisMinimum = 0f
            granularity = 1f
            setDrawLabels(true)
            // Eight forced labels over the range 0 to 7 put exactly one label on each whole number
            // of days.
            setLabelCount(8, true)
            axisMaximum = 7f
            textColor = "#9B9FA6".toColorInt()
        }


        // The right-axis renderer must be replaced after axisRight is configured, since it is
        // built from that axis and its transformer.
        frequencyChart.setRendererRightYAxis(
            CustomYAxisRenderer(
                frequencyChart.viewPortHandler,
                frequencyChart.axisRight,
                frequencyChart.getTransformer(YAxis.AxisDependency.RIGHT)
            )
        )
        // The average uses only bars backed by a reported value, so empty months that were filled
        // with 0 do not drag it down.
        val selectedValues = graphData.mapNotNull { it.answers.daysPerWeek }
        val valueCounts = selectedValues.groupingBy { it.toInt() }.eachCount().toMutableMap()
        // Each reported value can claim one bar with the same integer height. With reports 3, 3, 5
        // and twelve bars 3, 0, ..., 3, 5, the bars 3, 3 and 5 are kept and every 0 bar is
        // dropped, giving an average of 11 / 3 = 3.67.
        val filteredBarEntries = barEntries.filter { entry ->
            val value = entry.y.toInt()
            val count = valueCounts[value] ?: 0
            if (count > 0) {
                valueCounts[value] = count - 1
                true
            } else false
        }
        val filteredValues = filteredBarEntries.map { it.y.toInt() }
        val average = if (filteredValues.isNotEmpty()) filteredValues.sum().toFloat() / filteredValues.size else 0f
        // Locale.US forces a dot as the decimal separator, so toFloat below can parse the
        // formatted text in any default locale.
        val formatted = String.format(Locale.US, "%.2f", average)
        val formattedAverage = formatted.toFloat()
        // The avg text may span lines elsewhere; its line breaks become spaces so the label stays
        // on one line.
        val averageText = Strings[R.string.avg].replace("\n", " ") + formatted
        val limitLine = LimitLine(formattedAverage, averageText).apply {
            lineWidth = 2f
            lineColor = "#14183F".toColorInt()
            enableDashedLine(10f, 10f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
            textColor = Color.WHITE
            textSize = 14f
        }
        // setupFrequencyChart runs again on each updateGraphData, so the previous average line is
        // removed before the new one is added.
        frequencyChart.axisRight.removeAllLimitLines()
        frequencyChart.axisRight.addLimitLine(limitLine)

        frequencyChart.xAxis.setDrawGridLines(false)
        frequencyChart.axisRight.setDrawGridLines(true)
        frequencyChart.axisLeft.setDrawGridLines(false)
        barDataSet.setDrawValues(false)
        val firstDataSetColor = "#1692A1".toColorInt()
        // Replaces the chart's data renderer after the data and axes are set, using the same bar
        // colour as the data set.
        frequencyChart.renderer = RoundedBarChartRenderer(frequencyChart, firstDataSetColor, frequencyChart.animator, frequencyChart.viewPortHandler)
        frequencyChart.legend.isEnabled = false
        frequencyChart.description.isEnabled = false
        frequencyChart.extraBottomOffset = 20f
        frequencyChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val barEntry = e as? BarEntry
                barEntry?.x
                barEntry?.y
            }
            override fun onNothingSelected() {}
        })
        // Animates, then refreshes the chart's cached state from the new data and redraws it.
        frequencyChart.animateXY(animationDuration, animationDuration, Easing.EaseInOutQuad)
        frequencyChart.notifyDataSetChanged()
        frequencyChart.invalidate()
    }

    private fun setupIntensityChart() {
        // Only months in the window that have a survey with an intensity count, so the total
        // ignores months without data.
        val intensitiesEntries = getLastMonthsEntriesForPieChart().filterNotNull().filter { it.answers.intensity != null }
        // Matching ignores case; any other intensity text still adds to the total without adding
        // to a level.
        val high = intensitiesEntries.count { it.answers.intensity?.lowercase() == "high" }.toFloat()
        val moderate = intensitiesEntries.count { it.answers.intensity?.lowercase() == "medium" }.toFloat()
        val low = intensitiesEntries.count { it.answers.intensity?.lowercase() == "low" }.toFloat()

        // исходные проценты с плавающей частью
        val totalFloat = intensitiesEntries.size.toFloat()
        // With no matching surveys these are 0 / 0 = NaN, which toInt turns into 0, so every level
        // is skipped and the pie stays empty.
        val highPercentFloat = high * 100 / totalFloat
        val moderatePercentFloat = moderate * 100 / totalFloat
        val lowPercentFloat = low * 100 / totalFloat

        // Шаг 1: берём целые части
        var highPercent = highPercentFloat.toInt()
        var moderatePercent = moderatePercentFloat.toInt()
        var lowPercent = lowPercentFloat.toInt()

        // Шаг 2: считаем неучтённые проценты
        var sum = highPercent + moderatePercent + lowPercent
        // Truncation usually leaves the sum short of 100; diff is the missing amount.
        var diff = 100 - sum

        // Шаг 3: если diff != 0, распределим его в категорию, где fractional part наибольший
        if (diff != 0) {
            // For example, three surveys with one per level give 33.33 each, truncated to 33 + 33
            // + 33 = 99, so diff is 1. All remainders are equal and maxByOrNull picks the first,
            // so high becomes 34.
            val remainders = listOf(
                (highPercentFloat - highPercent) to "high",
                (moderatePercentFloat - moderatePercent) to "medium",
                (lowPercentFloat - lowPercent) to "low"
            )

            // Фильтруем категории с нулевой "подтяжкой" и находим максимальную
            val target = remainders
                .filter { it.first > 0f }
                .maxByOrNull { it.first }
                ?.second

            // A null target (all remainders zero or NaN) leaves the percentages as they are.
            when (target) {
                "high" -> highPercent += diff
                "medium" -> moderatePercent += diff
                "low" -> lowPercent += diff
            }
        }

        // Levels at 0% get no slice, so the list can have zero to three entries.
        val pieEntries = mutableListOf<PieEntry>()
        if (highPercent > 0) pieEntries.add(PieEntry(highPercent.toFloat(), Strings[R.string.high]))
        if (moderatePercent > 0) pieEntries.add(PieEntry(moderatePercent.toFloat(), Strings[R.string.moderate]))
        if (lowPercent > 0) pieEntries.add(PieEntry(lowPercent.toFloat(), Strings[R.string.low]))

        val pieDataSet = PieDataSet(pieEntries, "").apply {
            // Colours are used by entry position, so when a level has no slice, the following
            // levels take the earlier colours.
            colors = listOf(
                "#2C2E6A".toColorInt(),
                "#4A47A3".toColorInt(),
                "#D3D3F8".toColorInt()
            )
            sliceSpace = 0f
        }

        val pieData = PieData(pieDataSet).apply {
            setValueTextSize(12f)
            setValueTextColor(Color.WHITE)
            setValueTypeface(Typeface.DEFAULT_BOLD)
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() + "%"
                }
            })
        }

        intensityChart.data = pieData
        intensityChart.apply {
            description.isEnabled = false
            isDrawHoleEnabled = true
            holeRadius = 65f
            transparentCircleRadius = 0f
            setEntryLabelColor(Color.BLACK)
            setUsePercentValues(true)
            setEntryLabelTextSize(12f)
            legend.isEnabled = false
            setRotationEnabled(false)
            setTouchEnabled(false)
        }
        // The custom renderer is attached after the data, then the chart animates and redraws.
        intensityChart.renderer = CustomPieChartRenderer(intensityChart, intensityChart.animator, intensityChart.viewPortHandler)
        intensityChart.animateXY(animationDuration, animationDuration, Easing.EaseInOutQuad)
        intensityChart.invalidate()
    }


    /**
     * Builds the activity pie: each slice is one activity's share of all activity answers in the
     * window, and activities reported with a bleed at least once carry a *BLEED* marker in their
     * label.
     */
    private fun setupActivitiesChart() {
        activitiesChart.renderer = CustomPieChartRenderer(activitiesChart, activitiesChart.animator, activitiesChart.viewPortHandler)
        activitiesChart.setUsePercentValues(false)
        activitiesChart.description.isEnabled = false
        activitiesChart.isDrawHoleEnabled = true
        activitiesChart.setHoleColor(Color.WHITE)
        activitiesChart.setTransparentCircleAlpha(110)
        activitiesChart.holeRadius = 70f
        activitiesChart.setTransparentCircleRadius(0f)
        activitiesChart.setDrawCenterText(false)
        activitiesChart.setRotationEnabled(false)
        activitiesChart.setTouchEnabled(false)
        activitiesChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            isEnabled = false
        }
        val entries = mutableListOf<PieEntry>()
        val activities = HashMap<String, Int>()
        val bleedActivities = mutableListOf<String>()
        // Uses the same one-survey-per-month window as the other pies; surveys without activities
        // are left out.
        val entriesWithActivities = getLastMonthsEntriesForPieChart().filterNotNull().filter { it.answers.activities.isNotEmpty() }
        // The map calls are run only for their side effects: each answer adds 1 to its activity's
        // count, and bleed activities are recorded once each.
        entriesWithActivities.map { model ->
             model.answers.activities.map { answer ->
                if (answer.bleed && answer.activity !in bleedActivities) bleedActivities.add(answer.activity)
                activities.put(answer.activity, activities.getOrDefault(answer.activity, 0) + 1)
            }
        }
        // Total answers across all activities; when it is 0 the map is empty and no slice is
        // created.
        val sum = activities.entries.sumOf { it.value }
        // Ascending count order gives the rarest activity the first and most opaque colour from
        // generateColors.
        activities.entries.sortedBy { it.value }.map { entry ->
            val isContainBleed = bleedActivities.contains(entry.key)
            val pieEntryLabel =
                (PhysicalActivityType.init(entry.key, true)?.title?.capitalize() ?: entry.key.capitalize())
                .let { if (it.contains("(")) it.substring(0, it.indexOf("(")) else it }
                .let { if (it.length > 14) it.substring(0, 14) + "..." else it }
                .let { if (isContainBleed) "$it*BLEED*" else it }
            // Slice values are percentages of the total. For example, counts 1, 1 and 2 give 25,
            // 25 and 50.
            entries.add(PieEntry(entry.value.toFloat() / sum * 100, pieEntryLabel))
        }

        val pieDataSet = PieDataSet(entries, "")
        // One colour is generated per entry, so the colour count always matches the slice count.
        pieDataSet.colors = generateColors(entries)
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 5f
        pieDataSet.setValueTextSize(12f)
        pieDataSet.valueTextColor = Color.WHITE
        val pieData = PieData(pieDataSet)
        activitiesChart.data = pieData
        activitiesChart.animateXY(animationDuration, animationDuration, Easing.EaseInOutQuad)
        activitiesChart.invalidate()
    }

    /**
     * Builds the session-duration pie: one slice per duration bucket as a share of surveys, with
     * the average minutes shown in the centre of the hole.
     */
    private fun setupDurationChart() {
        durationChart.setUsePercentValues(false)
        durationChart.description.isEnabled = false
        durationChart.isDrawHoleEnabled = true
        durationChart.setHoleColor(Color.WHITE)
        durationChart.setTransparentCircleAlpha(110)
        durationChart.holeRadius = 70f
        durationChart.setTransparentCircleRadius(0f)
        durationChart.setDrawCenterText(true)
        durationChart.setRotationEnabled(false)
        durationChart.setTouchEnabled(false)
        durationChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            isEnabled = false
        }

        val entries = mutableListOf<PieEntry>()
        // Surveys count only when minutesPerSession is set. A value outside the four buckets still
        // adds to sum without adding to any bucket.
        val filteredEntries = getLastMonthsEntriesForPieChart().filterNotNull().filter { it.answers.minutesPerSession != null }
        val sum = filteredEntries.size.toFloat()
        val short = filteredEntries.count { it.answers.minutesPerSession == "15" }
        val medium = filteredEntries.count { it.answers.minutesPerSession == "30" }
        val long = filteredEntries.count { it.answers.minutesPerSession == "60" }
        val extra = filteredEntries.count { it.answers.minutesPerSession == "90+" }
        // 90+ counts as 90 minutes. For example, two 15-minute sessions and one 60-minute session
        // give (30 + 60) / 3 = 30. With no surveys this is 0 / 0 = NaN, which toInt shows as 0.
        val averageMinutes = (short * 15 + medium * 30 + long * 60 + extra * 90).toFloat() / sum
        val centerText = getCenterText(averageMinutes.toInt().toString())
        durationChart.centerText = centerText
        // Slices are added longest first, so the darkest colour goes to the longest bucket that
        // has data.
        if (extra > 0) {
            val moreThan90Min = Strings[R.string.more_than_90_min]
            entries.add(PieEntry((extra.toFloat() / sum) * 100, moreThan90Min))
        }
        if (long > 0) {
            val min60 = Strings[R.string.sixty_min]
            entries.add(PieEntry((long.toFloat() / sum) * 100, min60))
        }
        if (medium > 0) {
            val min30 = Strings[R.string.thirty_min]
            entries.add(PieEntry((medium.toFloat() / sum) * 100, min30))
        }
        if (short > 0) {
            val min15 = Strings[R.string.fifteen_min]
            entries.add(PieEntry((short.toFloat() / sum) * 100, min15))
        }
        val pieDataSet = PieDataSet(entries, "")
        // Positional like the intensity colours; the fourth colour is the third one at roughly
        // half opacity.
        val chartColors = listOf(
            "#2C2E6A".toColorInt(),
            "#4A47A3".toColorInt(),
            "#D3D3F8".toColorInt(),
            "#80D3D3F8".toColorInt()
        )
        pieDataSet.colors = chartColors
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 5f
        pieDataSet.setValueTextSize(12f)
        pieDataSet.valueTextColor = Color.WHITE
        val pieData = PieData(pieDataSet)

        durationChart.data = pieData
        durationChart.renderer = CustomPieChartRenderer(durationChart, durationChart.animator, durationChart.viewPortHandler)
        durationChart.animateXY(animationDuration, animationDuration, Easing.EaseInOutQuad)
        durationChart.invalidate()

    }

    /**
     * Returns one slot per month of the window, oldest first, with the first survey in that month
     * or null when there is none. The pie charts filter these slots.
     */
    private fun getLastMonthsEntriesForPieChart(): List<PASurveyModel?> {
        val filledEntries = mutableListOf<PASurveyModel?>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val monthsCount = if (period == PhysicalActivity.PERIOD_TYPE._6M) 5 else 11

        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

        (monthsCount downTo 0).forEach { offset ->
            val targetCalendar = Calendar.getInstance().apply {
                add(Calendar.MONTH, -1)
                timeInMillis = calendar.timeInMillis
                add(Calendar.MONTH, -(monthsCount - offset))
                set(Calendar.DAY_OF_MONTH, 1)
            }
            // A month without a survey adds null rather than being skipped, so the list length
            // always matches the window size.
            filledEntries.add(graphData.firstOrNull { model ->
                val modelCal = Calendar.getInstance().apply {
                    time = dateFormat.parse(model.exerciseDate)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                modelCal[Calendar.YEAR] == targetCalendar[Calendar.YEAR] &&
                        modelCal[Calendar.MONTH] == targetCalendar[Calendar.MONTH]
            })
        }
        return filledEntries.toList()
    }

    /** Labels the four charts with the range of the months they show. */
    private fun showDateRange() {
        // Index 0 is the oldest month and the last index is the previous month.
        val months = generateMonthsArray(false)
        // The year is that of the previous month, so a window that crosses a new year shows only
        // the later year.
        val dateRange = Strings[R.string.months_range, months[0], months[months.size - 1], Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.get(Calendar.YEAR)]
        tvDateFrequency.text = dateRange
        tvDateDuration.text = dateRange
        tvDateIntensity.text = dateRange
        tvDateActivities.text = dateRange
    }

    /**
     * Changes the window size and rebuilds the range text and all four charts on the views from
     * the last bind, without the empty-data check that bind does.
     */
    fun updateGraphData(period: PhysicalActivity.PERIOD_TYPE) {
        this.period = period
        showDateRange()
        setupFrequencyChart()
        setupIntensityChart()
        setupDurationChart()
        setupActivitiesChart()
    }

    /**
     * Builds the duration chart's centre text: the avg title, the number followed by a line break,
     * then the minutes label, each with its own colour and relative size.
     */
    private fun getCenterText(centerValue: String): SpannableString {
        val centerTitle: String = Strings[R.string.avg]

        // The line break belongs to this middle part, so its span covers it and the minutes label
        // starts on a new line.
        val centerMiddle = "$centerValue\n"
        val centerBottom = Strings[R.string.minutes]

        val spannable = SpannableString(centerTitle + centerMiddle + centerBottom)

        val color1 = "#9B9FA6".toColorInt()
        val color2 =  "#14183F".toColorInt()
        val color3 = "#2C3139".toColorInt()

        // Диапазоны текста
        val end1 = centerTitle.length
        // Span bounds are running offsets into the joined text: the title ends at end1, the number
        // and line break end at end2, and the minutes label ends at end3.
        val end2 = end1 + centerMiddle.length
        val end3 = end2 + centerBottom.length

        // Цвета
        spannable.setSpan(ForegroundColorSpan(color1), 0, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each colour span covers exactly one part, so no two colour spans overlap.
        spannable.setSpan(ForegroundColorSpan(color2), end1, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color3), end2, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Размеры
        spannable.setSpan(RelativeSizeSpan(1.4f), 0, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The number is drawn 2.5 times the base size, the largest of the three parts.
        spannable.setSpan(RelativeSizeSpan(2.5f), end1, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(1.2f), end2, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
}
