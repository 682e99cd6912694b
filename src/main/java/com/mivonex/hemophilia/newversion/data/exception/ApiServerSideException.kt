/*
 * Open base for 5xx errors; defaults describe a plain 500.
 */
package com.mivonex.hemophilia.newversion.data.exception

open class ApiServerSideException(
    statusCode: Int = 500,
    message: String = "Internal Server Error"
) : ApiException(statusCode, message)
