/*
 * Injector contract that Hilt_SearchCalendarActivity.inject calls to inject a
 * SearchCalendarActivity.
 */
package com.mivonex.hemophilia.ui.calendar;

public interface SearchCalendarActivity_GeneratedInjector {
  void injectSearchCalendarActivity(SearchCalendarActivity searchCalendarActivity);
}
