/*
 * Caches values in a thread-safe map keyed by string, each stamped with the time it was stored.
 * Freshness is checked only on read, against the window each caller passes, so stale entries stay
 * in the map until overwritten or reset.
 */
package com.mivonex.hemophilia.newversion.data.source.memory

import java.util.concurrent.ConcurrentHashMap

class InMemoryDataSource<T : Any> {
    companion object {
        const val DefaultExpirationInMillis: Long = 5 * 60 * 1000 // Default expiration time: 5 minutes
    }

    private val cache = ConcurrentHashMap<String, CacheEntry<T>>()

    private data class CacheEntry<T>(
        val value: T,
        val createdAt: Long = System.currentTimeMillis()
    ) {
        fun isExpired(expirationMillis: Long): Boolean {
            // The comparison is strict: with the default window, an entry stored at 0 ms is still
            // fresh at 300000 ms and expired at 300001 ms.
            return System.currentTimeMillis() - createdAt > expirationMillis
        }
    }

    fun reset() {
        cache.clear()
    }

    fun reset(cacheKey: String) {
        cache.remove(cacheKey)
    }

    fun getLocalAvailable(cacheKey: String, expirationMillis: Long = DefaultExpirationInMillis): T? {
        val entry = cache[cacheKey]
        return if (entry != null && !entry.isExpired(expirationMillis)) {
            entry.value
        } else {
            null
        }
    }

    fun isLocalAvailable(cacheKey: String, expirationMillis: Long = DefaultExpirationInMillis): Boolean {
        val entry = cache[cacheKey]
        return entry != null && !entry.isExpired(expirationMillis)
    }

    fun resetByPrefix(cacheKeyPrefix: String) {
        val keysToRemove = cache.keys.filter { it.startsWith(cacheKeyPrefix) }
        keysToRemove.forEach { cache.remove(it) }
    }

    /**
     * A null value is ignored, so it cannot clear a key; only the reset methods remove entries.
     */
    fun setLocalAvailable(cacheKey: String, value: T?) {
        if (value != null) {
            cache[cacheKey] = CacheEntry(value)
        }
    }
}
