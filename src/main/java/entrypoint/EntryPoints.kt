package entrypoint

import android.content.Context
import componentlocator.ComponentLocator
import entrypointlookup.EntryPointLookup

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
    fun getEntryPoint(
        context: Context,
        entryPoint: Class<*>
    ): Any {
        // The locator always receives the application context, so any Context passed leads to the
        // same lookup.
        val appContext = context.applicationContext
        val componentLocator = ComponentLocator.locate(appContext)
        return EntryPointLookup.lookup(componentLocator, entryPoint)
    }
}
