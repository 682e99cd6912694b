/*
 * Wraps a Kotlin function as a LiveData Observer that calls the function with each changed value.
 */
package com.mivonex.hemophilia.ui.bleed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EditBleedFragmentObserver(private val function: (Any) -> Unit) :
    Observer<Any>, FunctionAdapter {


    override fun onChanged(changes: Any) = function.invoke(changes)

    override fun equals(other: Any?): Boolean {
        // Two adapters count as equal when they wrap the same function, so removing an observer
        // built around that function matches this one.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
