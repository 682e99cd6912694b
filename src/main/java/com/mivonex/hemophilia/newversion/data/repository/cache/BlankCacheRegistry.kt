/*
 * Implements ICacheRegistry as a no-op: no key is ever reported available, and every setter and
 * reset ignores its input.
 */
package com.mivonex.hemophilia.newversion.data.repository.cache

class BlankCacheRegistry : ICacheRegistry {
    override fun isLocalAvailable(cacheKey: String, expirationInMillis: Long): Boolean = false
    override fun setLocalAvailable(cacheKey: String) {}

    fun reset(cacheKey: String) {}
    fun resetByPrefix(cacheKeyPrefix: String) { }
    fun reset() {}
}
