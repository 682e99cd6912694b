/*
 * Converts Message records to and from JSON for Gson, writing them wrapped under the "message"
 * key. Decoding reads the flat fields from the object that the shared extraction helper yields and
 * also decodes the nested user_to and user_from users. Encoding writes only the flat fields, not
 * the nested users.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.User
import java.lang.reflect.Type

class MessageGsonTypeAdapter : JsonDeserializer<Message>, JsonSerializer<Message> {

    companion object {
        const val rootKey = "message"
    }

    val TAG: String get() = MessageGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): Message {

        val message = Message()

        val json: JsonObject = GsonTypeAdaptersUtils.extractJsonObjectOrNested(element, rootKey)
            ?: throw JsonParseException("`$rootKey` field expected")

        // id, happened_at, timestamp, to, from and text are required, since a missing key throws.
        // read defaults to false, and uploadStatus is set to 5 on every decoded message.
        message.platformId = json["id"].asInt
        message.happenedAt = json["happened_at"].asLong
        message.updatedAt = json["timestamp"].asLong
        message.uploadStatus = 5
        message.to = json["to"].asString
        message.from = json["from"].asString
        message.text = json["text"].asString
        message.read = json["read"]?.asBoolean ?: false

        // Nested users go through the Gson context when one is given, so its registered User
        // adapter applies. Otherwise a new UserGsonTypeAdapter decodes them with no context. A
        // missing key leaves the field untouched.
        if (json.has("user_to")) {
            message.user_to = if (context != null) {
                context.deserialize<User>(json["user_to"], User::class.java)
            } else {
                UserGsonTypeAdapter().deserialize(json["user_to"], User::class.java, null)
            }
        }
        if (json.has("user_from")) {
            message.user_from = if (context != null) {
                context.deserialize<User>(json["user_from"], User::class.java)
            } else {
                UserGsonTypeAdapter().deserialize(json["user_from"], User::class.java, null)
            }
        }
        return message
    }

    override fun serialize(
        src: Message?,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val messageJson = JsonObject()
        // A null source yields an empty object that is not wrapped under rootKey.
        if (src == null) {
            return messageJson
        }
        src?.let { message ->
            messageJson.addProperty("id", message.platformId)
            messageJson.addProperty("to", message.to)
            messageJson.addProperty("from", message.from)
            messageJson.addProperty("text", message.text)
            messageJson.addProperty("happened_at", message.happenedAt)
            messageJson.addProperty("timestamp", message.updatedAt)
            messageJson.addProperty("read", message.read)
        }
        val rootJson = JsonObject()
        rootJson.add(rootKey, messageJson)
        return rootJson
    }

}
