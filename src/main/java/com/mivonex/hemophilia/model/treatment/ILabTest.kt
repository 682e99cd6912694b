/*
 * Declares the fields of a lab test entry: due date, optional name and notes, the owning username
 * and an optional timestamp, beside the id pair and the deletion flag.
 */
package com.mivonex.hemophilia.model.treatment

/**
 * Lab test record with separate local (Long) and remote (Integer) ids; deletion is kept as a flag.
 */
interface ILabTest {
    var dueDate: String
    var name: String?
    var labTestType: String
    var type: String?
    var notes: String?

    var isLocalDeleted: Boolean

    fun hasLocalId(): Boolean
    var localId: Long?

    fun hasRemoteId(): Boolean
    var remoteId: Int?

    var username: String

    var timestamp: Long?
}
