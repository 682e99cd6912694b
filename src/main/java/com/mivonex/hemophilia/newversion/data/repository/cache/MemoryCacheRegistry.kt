/*
 * Keeps the fill time of each cache key in an in-process map, so all entries are gone once the
 * object is discarded. A key stays available until its stored time plus the expiry has passed.
 */
package com.mivonex.hemophilia.newversion.data.repository.cache

class MemoryCacheRegistry : ICacheRegistry {
    private val cache = mutableMapOf<String, Long>()

    override fun isLocalAvailable(cacheKey: String, expirationInMillis: Long): Boolean {
        cache[cacheKey]?.let {
            // The comparison is strictly greater, so at exactly stored + expiration the key is
            // already stale.
            return (it + expirationInMillis) > System.currentTimeMillis()
        }

        return false
    }

    override fun setLocalAvailable(cacheKey: String) {
        cache[cacheKey] = System.currentTimeMillis()
    }

    fun reset(cacheKey: String) {
        cache.remove(cacheKey)
    }

    fun reset() {
        cache.clear()
    }

    fun resetByPrefix(cacheKeyPrefix: String) {
        // Keys are collected first, so the map is not changed while its entries are being
        // iterated.
        val toDelete = cache.entries.filter { it.key.startsWith(cacheKeyPrefix) }.map { it.key }
        if (toDelete.isEmpty()) return

        for (key in toDelete) {
            cache.remove(key)
        }
    }
}
