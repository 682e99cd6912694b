/*
 * Open base for 4xx API errors; defaults describe a plain 400.
 */
package com.mivonex.hemophilia.newversion.data.exception

open class ApiClientException(
    statusCode: Int = 400,
    message: String = "Bad Request"
) : ApiException(statusCode, message)
