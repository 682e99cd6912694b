/*
 * Writes analytics to the verbose log under the DebugAnalytics tag. Property values are logged
 * directly, while screen and event calls go through dynamic proxies that are built on first use.
 */
package com.mivonex.hemophilia.analytics

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

private class DebugAnalytics : IAnalytics {
  override fun init() {}
  val TAG = "DebugAnalytics"

  override fun setProperty(key: String, value: String?) {
    Log.v(TAG, "$key=$value")
  }

  private val screensProxy: AnalyticsScreens by lazy(LazyThreadSafetyMode.NONE) {
    createProxy("screens", AnalyticsScreens::class.java)
  }

  private val eventsProxy: AnalyticsEvents by lazy(LazyThreadSafetyMode.NONE) {
    createProxy("events", AnalyticsEvents::class.java)
  }

  override fun getScreens(): AnalyticsScreens = screensProxy

  override fun getEvents(): AnalyticsEvents = eventsProxy

  private inline fun <reified T> createProxy(category: String, c: Class<out T>): T {
    return Proxy.newProxyInstance(
      T::class.java.classLoader,
      arrayOf(c),
      object : InvocationHandler {
        // Each proxy call logs its category, method name and comma-joined arguments, such as
        // "events:name(1, x)"; a call with no arguments logs empty parentheses.
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? = Log.v(TAG, "$category:${method.name}(${args?.joinToString() ?: ""})")
      }) as T
  }
}
