/*
 * Holds one lab test record implementing ILabTest, which Gson maps to and from JSON by the
 * serialized names. The timestamp is stored in seconds, and the helpers treat a missing value as
 * zero. Local and remote ids count as present only when above zero.
 */
package com.mivonex.hemophilia.model.labtest

import com.google.gson.annotations.SerializedName

import com.mivonex.hemophilia.model.treatment.ILabTest

data class LabTestModel(

    @SerializedName("id")
    override var remoteId: Int? = null,
    override var username: String,
    override var type: String?,
    @SerializedName("lab_test_type")
    override var labTestType: String,
    override var name: String?,
    @SerializedName("due_date")
    override var dueDate: String,
    override var timestamp: Long? = null,
    override var notes: String? = null,
    @Transient
    override var localId: Long? = null

) : ILabTest {

    /**
     * Gson skips transient fields, so this flag and localId never travel in JSON.
     */
    @Transient
    override
    var isLocalDeleted = false

    fun getTimestampInMillis(): Long {
        // Converts seconds to milliseconds, so 1700 gives 1700000 and null gives 0.
        return (timestamp ?: 0L) * 1000L
    }
    fun getTimestampInSeconds(): Long {
        return (timestamp ?: 0L)
    }

    override fun hasLocalId(): Boolean {
        return (localId ?: 0L) > 0L
    }

    override fun hasRemoteId(): Boolean {
        return (remoteId ?: 0) > 0
    }

    fun touchTimestamp() {
        timestamp = System.currentTimeMillis() / 1000L
    }
}
