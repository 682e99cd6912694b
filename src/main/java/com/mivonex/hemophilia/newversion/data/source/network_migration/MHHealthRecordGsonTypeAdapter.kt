/*
 * Routes polymorphic health records between JSON and their concrete classes: Skipped, Infusion,
 * Bleed, Note and Photo. Decoding picks the target class from the first key of the JSON object.
 * Encoding picks it from the record's itemType string, and both directions use the same five key
 * names. When a Gson context is given, the work goes to it, so whatever adapter that Gson has
 * registered for the concrete class runs. With no context, a new instance of the matching concrete
 * adapter is called directly with a null context.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.Skipped
import java.lang.reflect.Type

class MHHealthRecordGsonTypeAdapter : JsonDeserializer<MHHealthRecord>, JsonSerializer<MHHealthRecord> {

    val TAG: String get() = MHHealthRecordGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): MHHealthRecord {
        // A null element cannot be routed, so it raises JsonParseException instead of returning a
        // default record.
        if (element == null) {
            throw JsonParseException("`<root>` field expected")
        }
        // Only the first key decides the type. Gson's JsonObject keeps insertion order, so for
        // {"infusion": {...}} the key is "infusion" and the whole element, wrapper included, goes
        // to the delegate. asJsonObject throws for a non-object element.
        val rootKey = element.asJsonObject.keySet().firstOrNull()
        when (rootKey) {
            "skipped_day" -> {
                return if (context != null) {
                    context.deserialize(element, Skipped::class.java)
                } else {
                    SkippedGsonTypeAdapter()
                        .deserialize(element, Skipped::class.java, null)
                }
            }
            "infusion" -> {
                return if (context != null) {
                    context.deserialize(element, Infusion::class.java)
                } else {
                    InfusionGsonTypeAdapter()
                        .deserialize(element, Infusion::class.java, null)
                }
            }
            "bleed" -> {
                return if (context != null) {
                    context.deserialize(element, Bleed::class.java)
                } else {
                    BleedGsonTypeAdapter().deserialize(element, Bleed::class.java, null)
                }
            }
            "note" -> {
                return if (context != null) {
                    context.deserialize(element, Note::class.java)
                } else {
                    NoteGsonTypeAdapter().deserialize(element, Note::class.java, null)
                }
            }
            "picture" -> {
                return if (context != null) {
                    context.deserialize(element, Photo::class.java)
                } else {
                    PhotoGsonTypeAdapter().deserialize(element, Photo::class.java, null)
                }
            }
            else -> throw JsonParseException("`$rootKey` field expected")
        }
    }

    override fun serialize(
        src: MHHealthRecord?,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // A null source skips the dispatch and gets the empty object returned at the end.
        src?.let {
            // itemType must match the runtime class, because the no-context branches cast src to
            // the concrete type and a mismatch throws ClassCastException.
            when (src.itemType) {
                "infusion" -> {
                    return if (context != null) {
                        context.serialize(src, Infusion::class.java)
                    } else {
                        InfusionGsonTypeAdapter()
                            .serialize(src as Infusion, Infusion::class.java, null)
                    }
                }
                "bleed" -> {
                    return if (context != null) {
                        context.serialize(src, Bleed::class.java)
                    } else {
                        BleedGsonTypeAdapter().serialize(src as Bleed, Bleed::class.java, null)
                    }
                }
                "note" -> {
                    return if (context != null) {
                        context.serialize(src, Note::class.java)
                    } else {
                        NoteGsonTypeAdapter()
                            .serialize(src as Note, Note::class.java, null)
                    }
                }
                "picture" -> {
                    return if (context != null) {
                        context.serialize(src, Photo::class.java)
                    } else {
                        PhotoGsonTypeAdapter()
                            .serialize(src as Photo, Photo::class.java, null)
                    }
                }
                "skipped_day" -> {
                    return if (context != null) {
                        context.serialize(src, Skipped::class.java)
                    } else {
                        SkippedGsonTypeAdapter()
                            .serialize(src as Skipped, Skipped::class.java, null)
                    }
                }
                else -> {
                    // An unrecognised itemType is logged and yields an empty object rather than an
                    // exception, unlike decoding.
                    Log.e(TAG, "Unknown `$src` type found to serialize")
                    return JsonObject()
                }
            }
        }
        return JsonObject()
    }

}
