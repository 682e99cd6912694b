/*
 * Holds a scan's outcome: success flag, a reason defaulting to unknown, a timestamp, and any
 * medication, dose, lot and image found.
 */
package com.mivonex.hemophilia.data.operations.dto

data class ScanResultDto(
    val text: String,
    val medication: String = "",
    val username: String? = null,
    val success: Boolean = false,
    val reason: String? = "unknown",
    val timestamp: Long?,
    val result_medication: String? = null,
    val result_dose: Float? = null,
    val result_lot: String? = null,
    val image: String? = null,
)
