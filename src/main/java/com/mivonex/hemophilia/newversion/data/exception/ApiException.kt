/*
 * Root of the API error hierarchy. It is an IOException carrying an HTTP status code, with checks
 * for the client and server ranges. Its factory maps a status code to the most specific subclass.
 * Unknown 4xx and 5xx codes fall back to the generic client or server class, and any other code
 * stays a plain ApiException.
 */
package com.mivonex.hemophilia.newversion.data.exception

import java.io.IOException

open class ApiException(
    val statusCode: Int,
    override val message: String
) : IOException(message) {

    /**
     * Both checks return false for codes outside 400..599, such as 302 or 0.
     */
    fun isClientError(): Boolean = statusCode in 400..499
    fun isServerError(): Boolean = statusCode in 500..599

    companion object Factory {
        /**
         * Exact codes match before the ranges because when takes the first matching branch. For
         * example, fromCode(503, m) gives ApiServerSideException(503, m), and fromCode(302, m)
         * gives a base ApiException.
         */
        fun fromCode(code: Int, message: String) = when (code) {
            400  -> ApiClientException(message = message)
            401  -> ApiUnauthorizedException(message = message)
            403  -> ApiForbiddenException(message = message)
            404  -> ApiNotFoundException(message = message)
            409  -> ApiConflictException(message = message)
            420  -> ApiEnhanceYourCalmException(message = message)
            422  -> ApiUnprocessableException(message = message)
            in 400..499 -> ApiClientException(code, message)
            in 500..599 -> ApiServerSideException(code, message)
            else -> ApiException(code, message)
        }
        /**
         * 420 has no case here, so it becomes ApiClientException(420) with the default "Bad
         * Request" message. Codes outside 4xx and 5xx get the message "Error <code>".
         */
        fun fromCode(code: Int) = when (code) {
            400  -> ApiClientException()
            401  -> ApiUnauthorizedException()
            403  -> ApiForbiddenException()
            404  -> ApiNotFoundException()
            409  -> ApiConflictException()
            422  -> ApiUnprocessableException()
            in 400..499 -> ApiClientException(code)
            in 500..599 -> ApiServerSideException(code)
            else -> ApiException(code, "Error $code")
        }
    }
}
