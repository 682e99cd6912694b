/*
 * Converts ExerciseRecognition to and from a Gson JSON object. serialize always writes username
 * and delta, and adds the type, duration and finish time only when they are set. The finish time
 * goes out in epoch seconds through GsonTypeAdaptersUtils.toEpocSeconds. deserialize turns
 * happened_at into epoch milliseconds and derives the start time from it and the duration in
 * seconds.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import java.lang.reflect.Type

internal class ExerciseGsonTypeAdapterV2 : JsonDeserializer<ExerciseRecognition>,
    JsonSerializer<ExerciseRecognition> {

    val TAG: String
        get() = ExerciseGsonTypeAdapterV2::class.java.simpleName

    override fun serialize(
        src: ExerciseRecognition?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null record gives an empty object rather than null.
        src ?: return jsonObject

        jsonObject.addProperty(FIELD_USERNAME, src.username)
        if (!src.typeName.isNullOrEmpty()) {
            jsonObject.addProperty("activity_type", src.typeName)
        }
        // Null and zero both count as unset, so a zero duration is never sent.
        if ((src.duration ?: 0) > 0) {
            jsonObject.addProperty("duration", src.duration)
        }
        // finishedAt goes through toEpocSeconds, which leaves second values alone and divides
        // larger ones by 1000, so 1_700_000_000_000 is sent as 1_700_000_000.
        if ((src.finishedAt ?: 0) > 0) {
            jsonObject.addProperty(
                "happened_at",
                GsonTypeAdaptersUtils.toEpocSeconds(src.finishedAt ?: 0)
            )
        }
        jsonObject.addProperty("delta", true)
        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ExerciseRecognition {
        val instance = ExerciseRecognition().apply {
            duration = 0
        }
        // A null element returns the fresh instance with duration 0. Otherwise username,
        // happened_at and duration must be present below, or reading them throws.
        val jsonObject = json?.asJsonObject ?: return instance

        instance.username = jsonObject[FIELD_USERNAME].asString
        instance.uploadStatus = 5
        instance.finishedAt = GsonTypeAdaptersUtils.toEpocMillis(jsonObject["happened_at"].asLong)
        instance.duration = jsonObject["duration"].asInt
        // duration is taken as seconds. happened_at 1_700_000_000 gives finishedAt
        // 1_700_000_000_000, and a duration of 600 then gives startedAt 1_699_999_400_000.
        instance.startedAt = instance.finishedAt - instance.duration * 1000

        instance.typeName = GsonTypeAdaptersUtils.toNullableString(jsonObject["activity_type"])
        return instance
    }

    companion object {
        //region [ Companion Constants ]

        private const val FIELD_USERNAME = "username"

        //endregion
    }
}
