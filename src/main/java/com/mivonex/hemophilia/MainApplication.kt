/*
 * Lets Hilt inject a worker factory, hands it to WorkManager through its configuration, and starts
 * analytics when the app is created.
 */
package com.mivonex.hemophilia

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.mivonex.hemophilia.analytics.Analytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
open class MainApplication : Hilt_MainApplication(), Configuration.Provider {
  @Inject lateinit var workerFactory: HiltWorkerFactory

  private fun initAnalytics() {
    Analytics.init()
  }

  override val workManagerConfiguration: Configuration get() {
    return Configuration.Builder().setWorkerFactory(workerFactory).build()
  }

  override fun onCreate() {
    // Hilt's generated superclass injects workerFactory during this call, so analytics starts only
    // after injection.
    super.onCreate()
    initAnalytics()
  }
}
