// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// toArrayList extension. Written from the app's callers.
package com.belritra.datacapture.core.internal.sdk.extensions

/** A new ArrayList with the elements of this collection, in order. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
