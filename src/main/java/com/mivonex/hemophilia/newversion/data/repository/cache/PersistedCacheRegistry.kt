/*
 * Stores each cache key's fill time as a Long in a private SharedPreferences file, so freshness
 * survives a process restart. The preferences object is opened on first use and then reused.
 * Writes go through apply(), which updates the in-memory map at once and writes to disk in the
 * background.
 */
package com.mivonex.hemophilia.newversion.data.repository.cache

import android.content.Context
import android.content.SharedPreferences

class PersistedCacheRegistry(private val appContext: Context) : ICacheRegistry {
    private val PREFS_FILENAME = "scd_cache"
    private var _sharedPreferences: SharedPreferences? = null

    override fun isLocalAvailable(cacheKey: String, expirationInMillis: Long): Boolean {
        val preferences = getSharedPreferences()

        val synced = preferences.getLong(cacheKey, 0)
        // A key never set reads back as 0 and is reported as not available without any expiry check.
        if (synced == 0L) return false

        // Example: a stored value of 1,000,000 with the default 300,000 expiry gives 1,300,000;
        // the key is available only while now is below that.
        val expirationTime = synced + expirationInMillis

        return expirationTime > System.currentTimeMillis()
    }

    override fun setLocalAvailable(cacheKey: String) {
        val now = System.currentTimeMillis()
        getEditablePreferences()
            .putLong(cacheKey, now)
            .apply()
    }

    fun reset(cacheKey: String) {
        getEditablePreferences()
            .remove(cacheKey)
            .apply()
    }

    fun reset() {
        getEditablePreferences()
            .clear()
            .apply()
    }

    fun resetByPrefix(cacheKeyPrefix: String) {
        // The full map is read once and every match is removed through one editor, so a single
        // apply() covers all deletions. When nothing matches, no edit is started.
        val toDelete = getSharedPreferences().all.filterKeys { it.startsWith(cacheKeyPrefix) }.keys

        if (toDelete.isEmpty()) return

        val editor = getEditablePreferences()
        for (key in toDelete) {
            editor.remove(key)
        }

        editor.apply()
    }

    private fun getEditablePreferences() = getSharedPreferences().edit()

    private fun getSharedPreferences(): SharedPreferences {
        // The preferences are fetched once and cached in _sharedPreferences; later calls reuse
        // that instance.
        if (_sharedPreferences == null) {
            _sharedPreferences = appContext.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        }

        return _sharedPreferences!!
    }
}
