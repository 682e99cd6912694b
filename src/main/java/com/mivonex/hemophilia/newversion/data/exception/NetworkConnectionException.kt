/*
 * Plain Exception outside the ApiException/IOException hierarchy for missing connectivity, with a
 * nullable message.
 */
package com.mivonex.hemophilia.newversion.data.exception

class NetworkConnectionException(message: String? = "Internet connection required."): Exception(message)
