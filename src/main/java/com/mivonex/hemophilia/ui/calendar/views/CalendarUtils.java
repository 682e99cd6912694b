package com.mivonex.hemophilia.ui.calendar.views;

import com.mivonex.hemophilia.utils.MHDateUtils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Counts the leading cells in the first week row that belong to the previous month. Example:
     * the month starts on Wednesday (4) and weeks start on Monday (2), giving 2; a Sunday start
     * (1) gives 1 + 7 - 2 = 6.
     */
    public static int daysOfPreviousMonthInFirstWeek (final Calendar month) {
        final Calendar date = MHDateUtils.toBeginningOfMonth((Calendar) month.clone());
        final int firstDay = month.getFirstDayOfWeek();
        final int firstDayOfMonth = date.get(Calendar.DAY_OF_WEEK);
        if (firstDayOfMonth >= firstDay) {
            // in theory this is the normal case
            // it means the first day of month is also the first day of week, or the day of week is later than that
            return (firstDayOfMonth - firstDay);
        }
        return firstDayOfMonth + 7 - firstDay;
    }

    /**
     * Week rows are the ceiling of (leading cells + days in month) / 7. Example: 6 + 31 = 37, plus
     * 6 is 43, divided by 7 gives 6.
     */
    public static int weeksInMonth (final Calendar month) {
        return Math.floorDiv(daysOfPreviousMonthInFirstWeek(month) + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6, 7);
    }
}
