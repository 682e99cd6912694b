/*
 * Pairs a required, non-null error message with a path string.
 */
package com.mivonex.hemophilia.ui.synchronization

data class ErrorX(
    val message: String,
    val path: String
)
