/*
 * Backs a month calendar grid of seven columns with a BaseAdapter. refreshDays fills a reused list
 * of day cells for the displayed month, plus the leading days of the previous month and enough
 * trailing days to finish the last week. Events are grouped in a map keyed by each day's local
 * midnight in epoch seconds. getView looks up that key to give each cell its events. The
 * month-changing methods update month and then call dateUpdated, which rebuilds the cells and
 * notifies the grid; setItems only regroups events, which cells pick up the next time getView
 * runs.
 */
package com.mivonex.hemophilia.ui.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.mivonex.hemophilia.ui.calendar.views.CalendarCell
import com.mivonex.hemophilia.ui.calendar.views.CalendarColorPalette
import com.mivonex.hemophilia.ui.calendar.views.CalendarUtils
import com.mivonex.hemophilia.ui.calendar.views.ICalendarContainer
import com.mivonex.hemophilia.utils.MHDateUtils

import java.util.Calendar
import java.util.LinkedList

class CalendarAdapter(c: Context, calendar: Calendar?, container: ICalendarContainer) : BaseAdapter() {

    data class CellEvent(
        var color: Int = Color.WHITE, var happenedAt: Long = 0,
        var isReminder: Boolean = false, var hasNote: Boolean = false,
        var type: String
    )
    data class CellDate(var isCurrentMonth: Boolean = true, var dayNumber: String = "", var epochTimeInSeconds: Long = 0, var isToday: Boolean = false)

    companion object {
        private const val NUMBER_OF_COLUMNS = 7
        private const val MAX_NUMBER_OF_ROWS = 6
    }

    /**
     * Maps a day's local-midnight epoch seconds to that day's events; day cells and events must
     * use this same key.
     */
    private val items = mutableMapOf<Long, MutableList<CellEvent>>()
    /**
     * Backing store reused across months. Its initial capacity is 42, for at most six rows of
     * seven.
     */
    private val _days = ArrayList<CellDate>(NUMBER_OF_COLUMNS * MAX_NUMBER_OF_ROWS)
    /**
     * Either _days itself or a subList view of its first cells, sized to the current month's cell
     * count.
     */
    private var days: MutableList<CellDate> = _days
    private var mLastRowZeroIndex = -1
    private var mICalendarContainer: ICalendarContainer = container

    private var month: Calendar = toBeginningOfMonth(calendar ?: Calendar.getInstance())
    private var palette = CalendarColorPalette(c)
    val TAG: String get() = CalendarAdapter::class.java.simpleName

    init { refreshDays() }

    private fun toBeginningOfMonth(calendar: Calendar) =
        MHDateUtils.toBeginningOfMonth(calendar.clone() as Calendar)

    override fun getCount(): Int = days.size
    /**
     * Example: after a 6-row month (42 cells), a 5-row month gives subList(0, 35); the 7 extra
     * objects stay in _days for reuse. Cells are only added when days is _days itself.
     */
    private fun adjustSize(newSize: Int) {
        _days.ensureCapacity(newSize)
        days = if (_days.size > newSize) _days.subList(0, newSize) else _days
        while (days.size < newSize) { days.add(CellDate()) }
    }
    private fun toKey(calendar: Calendar) = calendar.timeInMillis / 1000
    private fun dateUpdated() { refreshDays();  notifyDataSetChanged() }
    override fun getItem(position: Int): CellDate { return days[position] }
    override fun getItemId(position: Int): Long { return days[position].epochTimeInSeconds }
    /**
     * convertView is reused only if it is a CalendarCell. The click listener is attached once at
     * creation and reads the cell's current epochTimeInSeconds, so it follows whatever day the
     * cell is later bound to.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view =
            if(convertView is CalendarCell){ convertView }
            else { CalendarCell(parent.context, palette).apply {
                    setOnClickListener {
                        if(it is CalendarCell) mICalendarContainer.onDayCellSelected(it.epochTimeInSeconds)
                    }
                }
            }
        val currDay = days[position]
        // Right-edge cells are positions where position % 7 == 6, e.g. 6, 13, 20.
        view.drawRightLineDisplaced = position % NUMBER_OF_COLUMNS == NUMBER_OF_COLUMNS - 1
        // Marks the last row. For a 5-row month, mLastRowZeroIndex is 4, so positions 28 to 34 are
        // flagged.
        view.drawBottomLineDisplaced = position / NUMBER_OF_COLUMNS >= mLastRowZeroIndex
        prepareCellView(view, currDay)
        if(view.drawBottomLineDisplaced) view.invalidate()
        return view
    }
    private fun prepareCellView(cell: CalendarCell, date: CellDate){
        cell.setCurrentDateRepresentation(date)
        // epochTimeInSeconds has at most ten digits, so this toKey returns it unchanged.
        val item = items[toKey(date.epochTimeInSeconds)]
        cell.setItems( item ?: emptyList())
    }
    private fun refreshDays() {
        val firstOfMonth = toBeginningOfMonth(month)
        val currentCellMonth = firstOfMonth.get(Calendar.MONTH)
        val currentCellYear = firstOfMonth.get(Calendar.YEAR)
        val today = Calendar.getInstance()
        val numberOfRows = CalendarUtils.weeksInMonth(firstOfMonth)
        val cellCount = NUMBER_OF_COLUMNS * numberOfRows
        mLastRowZeroIndex = numberOfRows - 1
        adjustSize(cellCount)
        // The grid starts before the 1st by the number of previous-month days in the first week;
        // if that number is 3, cell 0 is three days before the 1st.
        var calendar = MHDateUtils.addDays(-CalendarUtils.daysOfPreviousMonthInFirstWeek(this.month), firstOfMonth)
        for(idx in 0..(cellCount - 1)) {
            val date = days[idx]
            date.dayNumber = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Month and year are both compared, so only days of the displayed month count as
            // current.
            date.isCurrentMonth = currentCellMonth == calendar.get(Calendar.MONTH) && currentCellYear == calendar.get(Calendar.YEAR)
            // Same midnight-in-seconds form as computeKey(event), so events and cells meet on
            // equal keys.
            date.epochTimeInSeconds = computeKey(calendar)
            date.isToday = MHDateUtils.isSameDay(today, calendar)
            // Seeds an empty list for each shown day that has none; setItems later clears these.
            if (!items.containsKey(date.epochTimeInSeconds)) items[date.epochTimeInSeconds] = ArrayList()
            calendar = MHDateUtils.addDays(1, calendar)
        }
    }
    /**
     * The clone keeps setKeyHourInPlace, which mutates its argument, from resetting the loop's
     * running calendar.
     */
    private fun computeKey(calendar: Calendar) =
        setKeyHourInPlace(calendar.clone() as Calendar).run(::toKey)
    private fun setKeyHourInPlace(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // Values above 10 digits are taken as milliseconds and reduced to seconds
    private fun toKey(timestampInSeconds: Long) = if (timestampInSeconds > 9999999999) timestampInSeconds / 1000 else timestampInSeconds
    /**
     * happenedAt above ten digits is taken as milliseconds, otherwise as seconds and multiplied by
     * 1000. It is then set to midnight in the default time zone and divided by 1000 into a day
     * key.
     */
    private fun computeKey(event: CellEvent): Long {
        val time = if (event.happenedAt > 9999999999) event.happenedAt else event.happenedAt * 1000
        return Calendar.getInstance().apply{ this.timeInMillis = time }.run { setKeyHourInPlace(this) }.run(::toKey)
    }
    /**
     * Steps one month forward, rebuilds the cells, notifies the grid and returns the new month
     * start; previousMonth mirrors this going back.
     */
    fun nextMonth(): Calendar {
        month = toBeginningOfMonth(MHDateUtils.addMonths(1, month))
        dateUpdated()
        return month
    }
    fun previousMonth(): Calendar {
        month = toBeginningOfMonth(MHDateUtils.addMonths(-1, month))
        dateUpdated()
        return month
    }
    /**
     * Only refreshes when the month start differs, so passing another day of the shown month
     * changes nothing.
     */
    fun setDisplayedDate(calendar: Calendar): Calendar {
        val firstMonth = toBeginningOfMonth(calendar)
        if (firstMonth.timeInMillis != this.month.timeInMillis) {
            month = firstMonth
            dateUpdated()
        }
        return month
    }
    /**
     * A null list leaves the map empty. Events on the same day are appended in input order.
     */
    fun setItems(events: List<CellEvent>?) {
        items.clear()
        events?.forEach {
            val key = computeKey(it)
            var eventsPerDay = items[key]
            if (eventsPerDay == null) {
                eventsPerDay = LinkedList()
                items[key] = eventsPerDay
            }
            eventsPerDay.add(it)
        }
    }
}
