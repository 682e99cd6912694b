/*
 * Either a Success holding data or an Error holding a Throwable, typed Response<Nothing> so it
 * fits any T.
 */
package com.mivonex.hemophilia.newversion.data.source

sealed class Response<out T> {
    class Success<out T>(
        val data: T,
    ) : Response<T>()

    class Error(
        val exception: Throwable,
    ) : Response<Nothing>()

}
