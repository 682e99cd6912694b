/*
 * Client error for HTTP 401, with Unauthorized as its default message.
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiUnauthorizedException(
    statusCode: Int = 401,
    message: String = "Unauthorized"
) : ApiClientException(statusCode, message)
