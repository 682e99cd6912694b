/*
 * Client error for HTTP 404, defaulting to "Resource Not Found".
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiNotFoundException(
    statusCode: Int = 404,
    message: String = "Resource Not Found"
) : ApiClientException(statusCode, message)
