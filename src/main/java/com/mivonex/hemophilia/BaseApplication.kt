/*
 * Sets up the application process: it publishes itself as the shared context, turns off query
 * builder SQL and value logging, and switches to Spanish (Spain) when the current locale string
 * contains "ca".
 */
package com.mivonex.hemophilia

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.multidex.MultiDexApplication
import de.greenrobot.dao.query.QueryBuilder
import java.util.Locale

open class BaseApplication : MultiDexApplication() {

  companion object {
    @JvmStatic
    val defaultLocale: Locale
      get() = Locale.getDefault()

    lateinit var shared: Context

    /**
     * Keeps only the first context it is given, though onCreate later overwrites shared
     * unconditionally.
     */
    fun setDefaultContext(context: Context) {
      if (!::shared.isInitialized) {
        shared = context
      }
    }
  }

  private fun detectCatalanAndForceSpanish() {
    if (languageEquals("ca")) {
      forceLocale(Locale("es", "ES"))
    }
  }

  private fun forceLocale(locale: Locale) {
    // app resources
    val config = baseContext.resources.configuration
    config.locale = locale
    baseContext.resources.updateConfiguration(config, resources.displayMetrics)

    // system resources
    val systemConfig = Resources.getSystem().configuration
    systemConfig.locale = locale
    Resources.getSystem()
      .updateConfiguration(systemConfig, Resources.getSystem().displayMetrics)

    // After this, Locale.getDefault() and so defaultLocale return the forced locale.
    Locale.setDefault(locale)
  }

  private fun languageEquals(language: String?): Boolean {
    if (language == null || language.isEmpty()) return false
    var s = baseContext.resources.configuration.locale.toString()
    // This is a substring match: for locale "ca_ES", "ca_ES".contains("ca") is true, so
    // forceLocale(es_ES) runs.
    return s.contains(language)
  }

  override fun onCreate() {
    super.onCreate()
    codeCacheDir.setReadOnly()
    shared = this
    QueryBuilder.LOG_SQL = false
    QueryBuilder.LOG_VALUES = false
    // Runs last, after shared has been assigned.
    detectCatalanAndForceSpanish()
  }
}
