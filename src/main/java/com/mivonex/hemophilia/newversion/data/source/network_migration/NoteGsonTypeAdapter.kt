/*
 * Converts notes between JSON and Note objects. The shared record fields go through
 * GsonTypeAdaptersUtils. Deserialize also reads created_at and builds one Photo per entry of
 * pictures via PhotoGsonTypeAdapter. Serialize writes only the shared fields, so created_at and
 * pictures are never sent.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import java.lang.reflect.Type

/**
 * Serialize always wraps the output as {"note":{...}}, while deserialize accepts either the
 * wrapped or the bare object.
 */
class NoteGsonTypeAdapter : JsonDeserializer<Note>,
    JsonSerializer<Note> {
        val TAG: String
        get() = NoteGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Note {
        val note = Note()
        // A null result becomes a JsonParseException rather than a half-filled Note.
        val jsonObject: com.google.gson.JsonObject =
            GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey) ?: throw JsonParseException("`note` field expected")

        GsonTypeAdaptersUtils.parseMHHealthRecord(note, jsonObject)

        if (jsonObject.has("created_at")) {
            // has() is also true for an explicit JSON null, and asLong throws on that or on a
            // non-numeric value. So created_at must be a number when present.
            note.createdAt = jsonObject["created_at"].asLong
        }

        // Pictures of the note are kept only in unpersistedPictures, tagged "note", as for
        // bleeds.
        if (jsonObject.has("pictures")) {
            val photoGsonTypeAdapter = PhotoGsonTypeAdapter()
            for (pictureRecord in jsonObject["pictures"].asJsonArray) {
                // Each entry goes through the photo adapter, so it may be wrapped in "picture" or
                // bare.
                val photo = photoGsonTypeAdapter.deserialize(pictureRecord, Photo::class.java, context)
                // Set after deserializing, overriding whatever the photo adapter left in
                // typeRecord.
                photo.typeRecord = Note.TYPE
                note.unpersistedPictures.add(photo)
            }
        }

        return note
    }

    override fun serialize(
        src: Note?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        // A null note yields an empty object without the "note" wrapper.
        if (src == null) return jsonObject

        GsonTypeAdaptersUtils.addMHHealthRecordFields(src, jsonObject)

        val root = com.google.gson.JsonObject()
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        /**
         * One key for both directions: the wrapper written on output and the one looked for on
         * input.
         */
        const val rootKey = "note"
    }
}
