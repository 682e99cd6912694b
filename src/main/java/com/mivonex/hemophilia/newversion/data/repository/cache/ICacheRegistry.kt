/*
 * Contract for marking a cache key as filled and asking whether that fill is still fresh.
 */
package com.mivonex.hemophilia.newversion.data.repository.cache

interface ICacheRegistry {
    companion object {
        /**
         * Five minutes: 5 × 60 × 1000 = 300,000 ms.
         */
        const val DefaultExpirationInMillis = 5L*60*1000
    }

    fun isLocalAvailable(cacheKey: String, expirationInMillis: Long = DefaultExpirationInMillis): Boolean
    fun setLocalAvailable(cacheKey: String)
}
