/*
 * Holds one user's health records for a year, a month, and an optional day.
 */
package com.mivonex.hemophilia.ui.calendar

import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable

data class RecordsInRange(
    val year: Int,
    val month: Int,
    val day: Int? = null,
    val username: String,
    val collection: List<IHealthDisplayable>
)
