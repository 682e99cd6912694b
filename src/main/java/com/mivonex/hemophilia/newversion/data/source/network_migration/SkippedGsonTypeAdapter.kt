/*
 * Converts skipped days between JSON and Skipped objects. Only the shared record fields go through
 * GsonTypeAdaptersUtils in both directions. Deserialize also reads created_at, which serialize
 * does not write back.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Skipped
import java.lang.reflect.Type

/**
 * Serialize always wraps the output as {"skipped_day":{...}}, while deserialize accepts either
 * the wrapped or the bare object.
 */
class SkippedGsonTypeAdapter : JsonDeserializer<Skipped>,
    JsonSerializer<Skipped> {
        val TAG: String
        get() = SkippedGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Skipped {
        val skipped = Skipped()
        val jsonObject: com.google.gson.JsonObject =
            GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey) ?: throw JsonParseException("`skipped_day` field expected")

        GsonTypeAdaptersUtils.parseMHHealthRecord(skipped, jsonObject)

        if (jsonObject.has("created_at")) {
            // Must be numeric when present; an explicit JSON null passes has() and then throws in
            // asLong.
            skipped.createdAt = jsonObject["created_at"].asLong
        }

        return skipped
    }

    override fun serialize(
        src: Skipped?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        // A null Skipped yields an empty object, without the "skipped_day" wrapper.
        if (src == null) return jsonObject

        GsonTypeAdaptersUtils.addMHHealthRecordFields(src, jsonObject)

        val root = com.google.gson.JsonObject()
        // Wrapped even though the body holds only the shared fields.
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        const val rootKey = "skipped_day"
    }
}
