/*
 * Mirrors OperationRequest but stores values in a plain HashMap instead of a Bundle, giving a
 * request that is not Parcelable but supports value equality. The request type lives in the same
 * map under a reserved key, so it takes part in equals and hashCode like any other entry. Getters
 * cast the stored value back to the requested type and substitute a default when the key is
 * missing or holds null.
 */
package com.mivonex.hemophilia.data.operations

import android.os.Parcelable
import java.util.HashMap

class OperationRequestSimple(requestType: Int? = null) {
    fun put(key: String, value: Boolean): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Byte): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Char): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Short): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Int): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Long): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Float): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: Double): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: String?): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun <T : Parcelable?> put(key: String, value: T?): OperationRequestSimple = apply { mBundle[key] = (value) }
    fun put(key: String, value: CharSequence?): OperationRequestSimple = apply { mBundle[key] = (value) }

    /**
     * Private in both directions, so only this class reads or writes the type; it reads 0 when no
     * type was set.
     */
    private var requestType: Int
        get() = (mBundle[REQUEST_TYPE_KEY] ?: 0) as Int
        private set(requestType) {
            mBundle[REQUEST_TYPE_KEY] = requestType
        }

    operator fun contains(key: String): Boolean {
        return mBundle.containsKey(key)
    }

    /**
     * Two requests are equal only when their maps hold the same keys with values equal by equals.
     * The boxed type matters: put("id", 7) and put("id", 7L) are not equal, because an Integer
     * never equals a Long.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is OperationRequestSimple) {
            return false
        }
        if (requestType != other.requestType) {
            return false
        }
        if (mBundle.size != other.mBundle.size) {
            return false
        }
        for (key1 in mBundle.keys) {
            if (!other.mBundle.containsKey(key1)) {
                return false
            }
            if (!safeEquals(mBundle[key1], other.mBundle[key1])) {
                return false
            }
        }
        return true
    }

    /**
     * Consistent with equals, because two maps with identical entries produce the same HashMap
     * hash.
     */
    override fun hashCode(): Int {
        return mBundle.hashCode()
    }

    private var mBundle: HashMap<String, Any?> = HashMap()

    /**
     * For this and each primitive getter below, a missing or null entry yields the default. A
     * value stored with another type throws ClassCastException, e.g. put("n", 5) followed by
     * getLong("n").
     */
    fun getBoolean(key: String): Boolean {
        return (mBundle[key] ?: false) as Boolean
    }

    fun getFloat(key: String): Float {
        return (mBundle[key] ?: 0f) as Float
    }

    fun getDouble(key: String): Double {
        return (mBundle[key] ?: 0.0) as Double
    }

    fun getInt(key: String): Int {
        return (mBundle[key] ?: 0) as Int
    }

    fun getLong(key: String): Long {
        return (mBundle[key] ?: 0L) as Long
    }

    fun getShort(key: String): Short {
        return (mBundle[key] ?: 0.toShort()) as Short
    }

    fun getParcelable(key: String): Parcelable? {
        return mBundle[key] as Parcelable?
    }

    fun getString(key: String): String? {
        return mBundle[key] as String?
    }

    fun safeEquals(a: Any?, b: Any?): Boolean {
        return a?.equals(b) ?: (b == null)
    }

    private val REQUEST_TYPE_KEY = "__REQUEST_TYPE__"

    /**
     * Must stay after the mBundle and REQUEST_TYPE_KEY declarations, since Kotlin runs property
     * initializers and init blocks in file order and the setter writes into the map.
     */
    init {
        if (requestType != null) {
            this.requestType = requestType
        }
    }
}
