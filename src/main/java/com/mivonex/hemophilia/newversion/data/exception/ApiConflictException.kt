/*
 * Client error for HTTP 409, with Conflict as its default message.
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiConflictException(
    statusCode: Int = 409,
    message: String = "Conflict"
) : ApiClientException(statusCode, message)
