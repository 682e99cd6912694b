/*
 * Groups three Int values named as weekday text, weekend text and border colours.
 */
package com.mivonex.hemophilia.ui.calendar.views

data class CalendarResources(var weekdayTextColor : Int, val weekendTextColor : Int, val borderColor : Int)
