/*
 * An open subclass of Exception whose four constructors forward message and cause unchanged;
 * because it is open, DataException can extend it.
 */
package com.mivonex.hemophilia.data.exceptions

open class OperationException : Exception {
    constructor() : super() {}
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    constructor(message: String?) : super(message) {}
    constructor(cause: Throwable?) : super(cause) {}

    companion object {
        private const val serialVersionUID = 4658308128254827562L
    }
}
