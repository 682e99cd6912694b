/*
 * Client error for HTTP 422, with Unprocessable as its default message.
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiUnprocessableException(
    statusCode: Int = 422,
    message: String = "Unprocessable"
) : ApiClientException(statusCode, message)
