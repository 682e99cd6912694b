package com.google.firebase.sessions

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Time source backed by the system clocks. */
class v : w_2 {
  // Time elapsed since boot.
  override fun a(): Duration =
    SystemClock.elapsedRealtime().milliseconds

  // Wall-clock time in microseconds.
  override fun b(): Long =
    System.currentTimeMillis() * 1000L

  companion object a_2
}
