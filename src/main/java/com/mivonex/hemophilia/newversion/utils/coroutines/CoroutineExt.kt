/*
 * Wraps coroutine launching and runBlocking so callers get neither a Job nor a result back.
 * launchSilent builds a new scope from the given context, job and optional handler, then launches
 * the block in it.
 */
package com.mivonex.hemophilia.newversion.utils.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun launchSilent(
    context: CoroutineContext = Dispatchers.Default,
    job: Job,
    handler: CoroutineExceptionHandler? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // The job joins the scope, so cancelling that job cancels every coroutine launched through it.
    // The handler is added only when it is non-null.
    val scope = handler?.let { CoroutineScope(context.plus(job).plus(handler)) } ?: CoroutineScope(context.plus(job))

    scope.launch(
        context = context,
        start = start,
        block = block
    )
}

// Runs the block with runBlocking and discards its result
fun <T> runBlockingSilent(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    runBlocking(context, block)
}
