/*
 * A final subtype of OperationException whose four constructors pass their message and cause
 * arguments unchanged to the matching parent constructors.
 */
package com.mivonex.hemophilia.data.exceptions

class DataException : OperationException {
    constructor() : super() {}
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    constructor(message: String?) : super(message) {}
    constructor(cause: Throwable?) : super(cause) {}

    companion object {
        private const val serialVersionUID = -6031863210486494461L
    }
}
