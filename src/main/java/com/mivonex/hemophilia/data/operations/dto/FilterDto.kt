/*
 * Query filter for one username with optional time bounds, type, limit and timestamp.
 */
package com.mivonex.hemophilia.data.operations.dto

data class FilterDto(
        val username: String,
        val timeStart: Long? = null,
        val timeEnd: Long? = null,
        val type: String? = null,
        val limit: Int? = null,
        val timestamp: Long? = null
) {

    /**
     * Multiplies the bound by 1000, so 5 becomes 5000; a null bound stays null.
     */
    val timeEndMillis: Long?
        get() {
            return timeEnd?.let { it * 1000 }
        }
    val timeStartMillis: Long?
        get() {
            return timeStart?.let { it * 1000 }
        }
}
