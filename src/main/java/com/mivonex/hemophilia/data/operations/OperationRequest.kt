/*
 * Carries the parameters of an operation request in a single Bundle, with the request type stored
 * under a reserved key so it travels with the other values. The put overloads return the same
 * instance for chaining, and the typed getters read straight from the Bundle. Parcelable support
 * writes and reads that one Bundle, so a request rebuilt through CREATOR has the same keys as the
 * one written.
 */
package com.mivonex.hemophilia.data.operations

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class OperationRequest(requestType: Int? = null) : Parcelable {

    private var mBundle: Bundle = Bundle()
    private val REQUEST_TYPE_KEY = "__REQUEST_TYPE__"

    /**
     * Reads 0 when no type was set, because Bundle.getInt defaults to 0, so an unset type cannot
     * be told apart from type 0.
     */
    var requestType: Int
        get() = mBundle.getInt(REQUEST_TYPE_KEY)
        set(requestType) {
            mBundle.putInt(REQUEST_TYPE_KEY, requestType)
        }

    operator fun contains(key: String): Boolean {
        return mBundle.containsKey(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(mBundle)
    }

    /**
     * Must stay below the mBundle and REQUEST_TYPE_KEY initializers, since Kotlin runs
     * initializers and init blocks in declaration order and the setter writes into the bundle.
     */
    init {
        if (requestType != null) {
            this.requestType = requestType
        }
    }

    /**
     * Delegating to this() first creates an empty bundle, whose class loader is then passed to
     * readBundle. If the parcel yields null, an empty bundle is used instead, which gives a
     * request of type 0.
     */
    private constructor(parcel: Parcel) : this() {
        val bundle = parcel.readBundle(mBundle.classLoader)
        mBundle = bundle ?: Bundle()
    }

    /**
     * Like the other primitive getters, returns the Bundle default (false, 0, 0.0) for a missing
     * key; call contains first when absence matters.
     */
    fun getBoolean(key: String): Boolean {
        return mBundle.getBoolean(key)
    }

    fun getFloat(key: String): Float {
        return mBundle.getFloat(key)
    }

    fun getDouble(key: String): Double {
        return mBundle.getDouble(key)
    }

    fun getInt(key: String): Int {
        return mBundle.getInt(key)
    }

    fun getLong(key: String): Long {
        return mBundle.getLong(key)
    }

    fun getShort(key: String): Short {
        return mBundle.getShort(key)
    }

    fun getString(key: String): String? {
        return mBundle.getString(key)
    }

    fun getParcelable(key: String): Parcelable? {
        return mBundle.getParcelable<Parcelable>(key)
    }

    fun setClassLoader(cls: ClassLoader?) {
        mBundle.classLoader = cls
    }

    fun safeEquals(a: Any?, b: Any?): Boolean {
        return a?.equals(b) ?: (b == null)
    }

    /**
     * Each put returns this, so calls chain, e.g. OperationRequest(3).put("id", 7L).put("name",
     * "x"); writing an existing key again replaces its old value.
     */
    fun put(key: String, value: Boolean): OperationRequest = apply { mBundle.putBoolean(key, value) }
    fun put(key: String, value: Byte): OperationRequest = apply { mBundle.putByte(key, value) }
    fun put(key: String, value: Char): OperationRequest = apply { mBundle.putChar(key, value) }
    fun put(key: String, value: Short): OperationRequest = apply { mBundle.putShort(key, value) }
    fun put(key: String, value: Int): OperationRequest = apply { mBundle.putInt(key, value) }
    fun put(key: String, value: Long): OperationRequest = apply { mBundle.putLong(key, value) }
    fun put(key: String, value: Float): OperationRequest = apply { mBundle.putFloat(key, value) }
    fun put(key: String, value: Double): OperationRequest = apply { mBundle.putDouble(key, value) }
    fun put(key: String, value: String?): OperationRequest = apply { mBundle.putString(key, value) }
    fun <T : Parcelable> put(key: String, value: T?): OperationRequest = apply { mBundle.putParcelable(key, value) }
    fun put(key: String, value: CharSequence?): OperationRequest = apply { mBundle.putCharSequence(key, value) }

    companion object CREATOR : Parcelable.Creator<OperationRequest> {
        override fun createFromParcel(parcel: Parcel): OperationRequest {
            return OperationRequest(parcel)
        }

        override fun newArray(size: Int): Array<OperationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
