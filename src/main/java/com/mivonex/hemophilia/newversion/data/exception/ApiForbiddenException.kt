/*
 * Client error for HTTP 403, with Forbidden as its default message.
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiForbiddenException(
    statusCode: Int = 403,
    message: String = "Forbidden"
) : ApiClientException(statusCode, message)
