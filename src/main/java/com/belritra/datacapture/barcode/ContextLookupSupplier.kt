/*
 * Supplies a Context by running the owner's context lookup with a ContextCallback bound to the
 * same owner.
 */
package com.belritra.datacapture.barcode

import android.content.Context

internal class ContextLookupSupplier(private val owner: ContextLoader) : () -> Context {

    override fun invoke(): Context = owner.contextLookup.lookup(ContextCallback(owner))
}
