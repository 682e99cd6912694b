/*
 * Data holder for a single error message string returned by the API.
 */
package com.mivonex.hemophilia.newversion.data.exception

data class ApiErrorResponse(
    val message: String
)
