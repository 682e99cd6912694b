/*
 * Client error for status 420, with Enhance Your Calm as its default text.
 */
package com.mivonex.hemophilia.newversion.data.exception

class ApiEnhanceYourCalmException(
    statusCode: Int = 420,
    message: String = "Enhance Your Calm"
) : ApiClientException(statusCode, message)
