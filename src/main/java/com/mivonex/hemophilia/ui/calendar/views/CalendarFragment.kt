/*
 * Shows a month grid of health events with a month title, weekday headers and previous/next
 * buttons. onCreate restores the shown month from saved state or the arguments. onViewCreated then
 * requires the hosting activity to be an ICalendarContainer, binds the views, labels the weekday
 * headers and builds the CalendarAdapter. From then on the adapter owns month navigation: the
 * buttons ask it for the new month, report that month to the container and refresh the title. The
 * host pushes records through dataUpdated, which turns them into CellEvents for the adapter.
 * Before the adapter exists, navigation and data updates do nothing.
 */
package com.mivonex.hemophilia.ui.calendar.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.ui.calendar.adapter.CalendarAdapter
import com.mivonex.hemophilia.ui.calendar.adapter.CalendarAdapter.CellEvent
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CalendarFragment : Fragment() {

    /**
     * Stays null until onViewCreated, so every caller checks it before use.
     */
    private var mCalendarAdapter: CalendarAdapter? = null
    /**
     * Holds the shown month as a full timestamp. It is restored in onCreate and replaced after
     * each navigation.
     */
    private var mMonth = Calendar.getInstance()
    private lateinit var mCalendarView: GridView
    private lateinit var mMonthName: TextView
    private lateinit var mPalette: CalendarColorPalette
    private lateinit var mCalendarContainer: ICalendarContainer

    private fun fetchViews(rootView: View) {
        mCalendarView = rootView.findViewById(R.id.calendar)
        mMonthName = rootView.findViewById(R.id.month_name)

        val previousButton: View = rootView.findViewById(R.id.previous_button)
        previousButton.setOnClickListener { previousClicked() }

        val nextButton: View = rootView.findViewById(R.id.next_button)
        nextButton.setOnClickListener { nextClicked() }
    }

    /**
     * The header views are named Monday to Sunday, but when the week starts on Sunday each gets
     * the label one day earlier. The title_monday view then reads Sunday and title_sunday reads
     * Saturday.
     */
    private fun fillViews(rootView: View) {
        if (weeksStartOnSunday()) {
            insertToTextView(rootView, R.id.title_monday, R.string.sunday_short)
            insertToTextView(rootView, R.id.title_tuesday, R.string.monday_short)
            insertToTextView(rootView, R.id.title_wednesday, R.string.tuesday_short)
            insertToTextView(rootView, R.id.title_thursday, R.string.wednesday_short)
            insertToTextView(rootView, R.id.title_friday, R.string.thursday_short)
            insertToTextView(rootView, R.id.title_saturday, R.string.friday_short)
            insertToTextView(rootView, R.id.title_sunday, R.string.saturday_short)
        } else {
            insertToTextView(rootView, R.id.title_monday, R.string.monday_short)
            insertToTextView(rootView, R.id.title_tuesday, R.string.tuesday_short)
            insertToTextView(rootView, R.id.title_wednesday, R.string.wednesday_short)
            insertToTextView(rootView, R.id.title_thursday, R.string.thursday_short)
            insertToTextView(rootView, R.id.title_friday, R.string.friday_short)
            insertToTextView(rootView, R.id.title_saturday, R.string.saturday_short)
            insertToTextView(rootView, R.id.title_sunday, R.string.sunday_short)
        }
    }

    private fun insertToTextView(rootView: View, id: Int, stringId: Int) {
        val tv = rootView.findViewById<TextView>(id)
        tv.text = resources.getString(stringId)
    }

    /**
     * Takes the new month from the adapter instead of advancing mMonth itself, so the title and
     * the container see the same month the grid shows.
     */
    private fun nextClicked() {
        if (mCalendarAdapter != null) {
            mMonth = mCalendarAdapter!!.nextMonth()
            mCalendarContainer.onNextMonthClick(mMonth)
            refreshMonthName()
        }
    }

    /**
     * Must run after fetchViews and after mCalendarContainer is set. The adapter receives the
     * container, and refreshMonthName writes to mMonthName.
     */
    private fun prepareCalendarView() {
        val context = requireContext()
        mPalette = CalendarColorPalette(context)
        val adapter = CalendarAdapter(context, mMonth, mCalendarContainer)
        mCalendarView.adapter = adapter

        mCalendarAdapter = adapter
        refreshMonthName()
    }

    private fun previousClicked() {
        if (mCalendarAdapter != null) {
            mMonth = mCalendarAdapter!!.previousMonth()
            mCalendarContainer.onPreviousMonthClick(mMonth)
            refreshMonthName()
        }
    }

    /**
     * Calendar.MONTH is zero-based, matching the months array, so index 2 picks the third month
     * name. Only the first letter is upper-cased in the default locale, so a lower-case name such
     * as "mars" shows as "Mars" followed by a space and the year.
     */
    private fun refreshMonthName() {
        val sdf = DateFormatSymbols(Locale.getDefault())
        val month = sdf.months[mMonth[Calendar.MONTH]]

        val firstLetter = month.substring(0, 1).uppercase(Locale.getDefault())
        val remainingLowercase = month.substring(1)

        mMonthName.text = "$firstLetter$remainingLowercase ${mMonth[Calendar.YEAR]}"
    }

    /**
     * Treatments become reminder cells with no note flag. Every other record keeps its hasNote()
     * result. The list is presized to the input count, since each record yields exactly one cell.
     */
    private fun toDisplayableEvents(events: List<IHealthDisplayable>): List<CellEvent> {
        val result = ArrayList<CellEvent>(events.size)

        events.forEach {
            if (it is Treatment) {
                result.add(CellEvent(happenedAt = it.happenedAt, isReminder = true, type = it.displayTypeName))
                return@forEach
            }

            result.add(CellEvent(happenedAt = it.happenedAt, type = it.displayTypeName, hasNote = it.hasNote()))
        }

        return result
    }

    /**
     * Calendar.getInstance() uses the default locale, so the first day of the week follows that
     * locale.
     */
    private fun weeksStartOnSunday(): Boolean {
        return mMonth.firstDayOfWeek == Calendar.SUNDAY
    }

    /**
     * Besides the attach checks, nothing happens before onViewCreated, because the adapter is
     * still null then. Records are not kept for later in that case.
     */
    fun dataUpdated(collection: List<IHealthDisplayable>) {
        if (isAdded && !isDetached && !isRemoving) {
            mCalendarAdapter?.let { adapter ->
                adapter.setItems(toDisplayableEvents(collection))
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments. If the chosen bundle lacks the key, mMonth stays at
        // the current time; when saved state exists, the arguments are not consulted.
        val bundleToParse = savedInstanceState ?: arguments

        bundleToParse?.let {
            if (bundleToParse.containsKey(ARG_SELECTED_DATE)) {
                mMonth.timeInMillis = bundleToParse.getLong(ARG_SELECTED_DATE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.calendar_layout, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ARG_SELECTED_DATE, mMonth.timeInMillis)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check must come before the cast and before prepareCalendarView, which hands the
        // container to the adapter.
        if (activity !is ICalendarContainer) {
            throw IllegalArgumentException("Activity must implement ICalendarContainer")
        }

        mCalendarContainer = activity as ICalendarContainer

        fetchViews(view)
        fillViews(view)
        prepareCalendarView()
    }

    /**
     * mMonth is updated even when there is no adapter yet, so a date set early is used once
     * prepareCalendarView builds the adapter. The adapter and title update only if the adapter
     * already exists.
     */
    fun setDisplayedDate(displayedDate: Calendar) {
        mMonth.timeInMillis = displayedDate.timeInMillis

        mCalendarAdapter?.let {
            it.setDisplayedDate(displayedDate)
            refreshMonthName()
        }
    }

    companion object {
        private const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"

        @JvmStatic
        fun newInstance(calendar: Calendar): CalendarFragment {
            val fragment = CalendarFragment()
            val args = Bundle()
            args.putLong(ARG_SELECTED_DATE, calendar.timeInMillis)
            fragment.arguments = args
            return fragment
        }
    }
}
