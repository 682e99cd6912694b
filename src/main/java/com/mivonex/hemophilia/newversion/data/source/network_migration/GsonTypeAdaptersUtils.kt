/*
 * Helpers shared by the Gson adapters: null-tolerant reads of single values, conversion of epoch
 * timestamps between seconds and milliseconds, unwrapping of an optionally nested object, and
 * reading and writing of the common record fields. parseMHHealthRecord builds on
 * parseMHSynchronizable, and addMHHealthRecordFields builds on addMHSynchronizableFields, so the
 * shared id, username and timestamp handling is kept in one place.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.MHSynchronizable

internal object GsonTypeAdaptersUtils {

    /**
     * These to* helpers return null both for an absent key, which JsonObject.get reports as null,
     * and for a JSON null. Any other element goes to the Gson accessor, which throws if it cannot
     * convert it.
     */
    fun toNullableString(element: JsonElement?): String? {
        return if (element == null || element.isJsonNull) {
            null
        } else {
            element.asString
        }
    }

    fun toNullableLong(element: JsonElement?): Long? {
        return if (element == null || element.isJsonNull) {
            null
        } else {
            element.asLong
        }
    }

    fun toNullableInt(element: JsonElement?): Int? {
        return if (element == null || element.isJsonNull) {
            null
        } else {
            element.asInt
        }
    }

    fun toNullableDouble(element: JsonElement?): Double? {
        return if (element == null || element.isJsonNull) {
            null
        } else {
            element.asDouble
        }
    }

    fun toNullableBoolean(element: JsonElement?): Boolean? {
        return if (element == null || element.isJsonNull) {
            null
        } else {
            element.asBoolean
        }
    }

    /**
     * Returns the value under rootKey when the key exists, otherwise the object itself. With
     * rootKey "data", {"data":{"id":1}} gives {"id":1}, and {"id":1} comes back unchanged.
     * Non-object input gives null, and a rootKey that holds a non-object throws.
     */
    fun extractJsonObjectOrNested(element: JsonElement?, rootKey: String): JsonObject? {
        element ?: return null
        if (element.isJsonObject.not()) {
            return null
        }

        val jsonObject = element.asJsonObject
        val jsonObjectThanIsNested = jsonObject[rootKey]
        return if (jsonObject.has(rootKey)) {
            jsonObjectThanIsNested.asJsonObject
        } else {
            jsonObject
        }
    }

    /**
     * Values above 9_999_999_999 are taken as milliseconds and kept. Smaller ones are taken as
     * seconds and multiplied by 1000, so 1_700_000_000 becomes 1_700_000_000_000.
     */
    fun toEpocMillis(epocSecondsOrMillis: Long): Long {
        return if (epocSecondsOrMillis > 9_999_999_999L) {
            epocSecondsOrMillis
        } else {
            epocSecondsOrMillis * 1000L
        }
    }

    /**
     * Uses the same threshold as toEpocMillis in reverse: 1_700_000_000_000 becomes 1_700_000_000,
     * while 1_700_000_000 comes back unchanged.
     */
    fun toEpocSeconds(epocSecondsOrMillis: Long): Long {
        return if (epocSecondsOrMillis > 9_999_999_999L) {
            epocSecondsOrMillis / 1000L
        } else {
            epocSecondsOrMillis
        }
    }

    fun parseMHSynchronizable(instance: MHSynchronizable, json: JsonObject) {
        // id may be missing or null, but username and timestamp must be present or this throws.
        instance.platformId = toNullableInt(json["id"])
        instance.username = json["username"].asString
        instance.updatedAt = json["timestamp"].asLong
        instance.uploadStatus = 5
    }

    fun addMHSynchronizableFields(src: MHHealthRecord, jsonObject: JsonObject) {
        if ((src.platformId ?: 0) > 0) {
            jsonObject.addProperty("id", src.platformId)
        }

        if (src.username.isNullOrEmpty().not()) {
            jsonObject.addProperty("username", src.username)
        }

        if ((src.updatedAt) > 0) {
            jsonObject.addProperty("timestamp", src.updatedAt)
        }
    }

    fun parseMHHealthRecord(instance: MHHealthRecord, json: JsonObject) {
        instance.notes = GsonTypeAdaptersUtils.toNullableString(json["notes"])
        // happened_at is required and is stored as received, without toEpocMillis.
        instance.happenedAt = json["happened_at"].asLong
        parseMHSynchronizable(instance, json)
    }

    fun addMHHealthRecordFields(src: MHHealthRecord, jsonObject: JsonObject) {
        addMHSynchronizableFields(src, jsonObject)
        // Unlike the other fields, notes is added even when it is empty or null.
        jsonObject.addProperty("notes", src.notes)

        if (src.happenedAt > 0) {
            jsonObject.addProperty("happened_at", src.happenedAt)
        }
    }
}
