package entrypoint

import android.content.Context
import dagger.hilt.android.internal.Contexts

/**
 * Helper per recuperare entry point.
 */
object EntryPoints {

    /**
     * Ottiene un entry point generico da un [Context].
     *
     * @param context Il contesto da cui derivare il componente.
     * @param entryPoint La classe dell’entry point.
     * @return Istanza dell’entry point.
     */
    @JvmStatic
    fun <T> getEntryPoint(
        context: Context,
        entryPoint: Class<T>
    ): T {
        // The locator always receives the application context, so any Context passed leads to the
        // same lookup.
        val appContext = context.applicationContext
        val componentLocator = Contexts.getApplication(appContext)
        return dagger.hilt.EntryPoints.get(componentLocator, entryPoint)
    }
}
