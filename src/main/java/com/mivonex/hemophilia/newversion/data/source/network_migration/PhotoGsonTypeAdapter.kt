/*
 * Converts pictures between JSON and Photo objects, both on their own and for each entry of a
 * note's pictures array. Deserialize fills the shared record fields, created_at and url. Serialize
 * writes the shared fields plus url, but not created_at.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Photo
import java.lang.reflect.Type

/**
 * Serialize always wraps the output as {"picture":{...}}, while deserialize accepts either the
 * wrapped or the bare object. Besides the shared record fields a picture carries its `url`. The
 * local file path and the owner binding are not part of the JSON.
 */
class PhotoGsonTypeAdapter : JsonDeserializer<Photo>,
    JsonSerializer<Photo> {
        val TAG: String
        get() = PhotoGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Photo {
        val photo = Photo()
        val jsonObject: com.google.gson.JsonObject =
            GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey) ?: throw JsonParseException("`picture` field expected")

        GsonTypeAdaptersUtils.parseMHHealthRecord(photo, jsonObject)

        if (jsonObject.has("created_at")) {
            // An explicit null or non-numeric created_at makes asLong throw, since has() is true
            // for JSON null too.
            photo.createdAt = jsonObject["created_at"].asLong
        }

        // An absent key hands null to the helper; there is no has() check here.
        photo.url = GsonTypeAdaptersUtils.toNullableString(jsonObject["url"])

        return photo
    }

    override fun serialize(
        src: Photo?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        // A null photo yields an empty object without the "picture" wrapper.
        if (src == null) return jsonObject

        GsonTypeAdaptersUtils.addMHHealthRecordFields(src, jsonObject)

        // Both null and "" are left out, so the server never receives an empty url.
        if (!src.url.isNullOrEmpty()) jsonObject.addProperty("url", src.url)

        val root = com.google.gson.JsonObject()
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        const val rootKey = "picture"
    }
}
