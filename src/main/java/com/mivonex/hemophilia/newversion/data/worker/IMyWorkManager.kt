/*
 * Declares how callers schedule and cancel background work by name. The implementation decides
 * which work, if any, runs for a given name.
 */
package com.mivonex.hemophilia.newversion.data.worker

/**
 * Schedules and cancels the app's background work by its unique work name, so at most one
 * request per name is pending.
 */
interface IMyWorkManager {

    /**
     * delaySeconds of zero or less runs as soon as the constraints allow. With replace, pending or
     * running work of that name is cancelled first; without it, the new request is dropped while
     * one is pending.
     */
    fun scheduleWork(workName: String, delaySeconds: Long = 0, replace: Boolean = false)

    /**
     * Replaces any queued work of that name so it starts without delay.
     */
    fun scheduleWorkNow(workName: String)

    /**
     * Cancels the work queued under that name, whichever of the two schedule methods queued it.
     */
    fun cancelWork(workName: String)
}
