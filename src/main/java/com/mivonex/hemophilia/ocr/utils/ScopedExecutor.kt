package com.mivonex.hemophilia.ocr.utils

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * After shutdown, new commands are dropped and queued ones are skipped. A command that is already
 * running still finishes. shutdown cannot be undone.
 */
class ScopedExecutor(private val executor: Executor) : Executor {
    private val isShutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        // Return early if this object has been shutdown.
        if (isShutdown.get()) {
            return
        }

        executor.execute {
            // Check again in case the object was shutdown while the Runnable
            // was waiting to be scheduled.
            if (!isShutdown.get()) {
                command.run()
            }
        }
    }

    fun shutdown() {
        isShutdown.set(true)
    }
}
