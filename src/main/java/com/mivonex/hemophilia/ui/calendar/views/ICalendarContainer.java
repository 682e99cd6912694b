/*
 * Callbacks a calendar view raises on month navigation and day taps.
 */
package com.mivonex.hemophilia.ui.calendar.views;

import java.util.Calendar;

public interface ICalendarContainer {

    void onNextMonthClick(final Calendar newMonth);
    void onPreviousMonthClick(final Calendar newMonth);

    void onDayCellSelected(final long time);
}
