/*
 * Adapts the owner's loadContext into a function that maps one Context to another.
 */
package com.belritra.datacapture.barcode

import android.content.Context

internal class ContextCallback(private val owner: ContextLoader) : (Context) -> Context {

    override fun invoke(it: Context): Context = owner.loadContext(it)
}
