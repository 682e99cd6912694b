/*
 * Injector contract that Hilt_CalendarActivity.inject calls to inject a CalendarActivity instance.
 */
package com.mivonex.hemophilia.ui.calendar;

public interface CalendarActivity_GeneratedInjector {
  void injectCalendarActivity(CalendarActivity calendarActivity);
}
