/*
 * Converts between the Gson JSON form and the Contact model. Deserialization accepts the object
 * either bare or under "contact" and requires several fields. It takes the team status from an
 * explicit status field or, when that field is missing, derives it from my_phi and their_phi given
 * as strings. Serialization writes the status and both flags as plain values, wraps them under
 * "contact" and leaves allow_messages out.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Contact
import java.lang.reflect.Type

class ContactGsonTypeAdapter : JsonDeserializer<Contact>,
    JsonSerializer<Contact> {
        val TAG: String
            get() = ContactGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Contact {

        val me = Contact()

        // json may be either {"contact":{...}} or the contact object itself
        val jsonObject = GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey)
            ?: throw JsonParseException("`contact` field expected")

        // full_name, username, timestamp, allow_messages and my_username are read without null
        // handling, so a missing or JSON-null value for any of them makes deserialization fail.
        me.fullName = jsonObject["full_name"].asString
        me.username = jsonObject["username"].asString
        me.type     = GsonTypeAdaptersUtils.toNullableString(jsonObject["type"])

        me.updatedAt = jsonObject["timestamp"].asLong

        me.avatar       = GsonTypeAdaptersUtils.toNullableString(jsonObject["avatar"])
        me.thumb        = GsonTypeAdaptersUtils.toNullableString(jsonObject["thumb"])

        me.function     = GsonTypeAdaptersUtils.toNullableString(jsonObject["function"])
        me.organization = GsonTypeAdaptersUtils.toNullableString(jsonObject["organization"])

        me.guardian = GsonTypeAdaptersUtils.toNullableString(jsonObject["guardian"])

        me.allowMessages = jsonObject["allow_messages"].asBoolean

        // Every parsed contact gets this same upload status, whatever the JSON says.
        me.uploadStatus = 5

        me.myUsername = jsonObject["my_username"].asString

        if (jsonObject.has("status")) {
            // In this branch my_phi and their_phi are read as booleans that default to false, and
            // a null status falls back to the NONE name.
            me.status = GsonTypeAdaptersUtils.toNullableString(jsonObject["status"]) ?: Contact.TEAM_STATUS.NONE.toString()
            me.myPhi = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["my_phi"]) ?: false
            me.theirPhi = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["their_phi"]) ?: false
        }
        else {
            // `status` field is absent - derive the status from the `my_phi` and `their_phi` strings
            val myPhi = GsonTypeAdaptersUtils.toNullableString(jsonObject["my_phi"]) ?: ""
            val theirPhi = GsonTypeAdaptersUtils.toNullableString(jsonObject["their_phi"]) ?: ""

            // my_phi is checked before their_phi. For example, my_phi "requested" with their_phi
            // "requested" gives "pending", and their_phi "requested" gives "requested" only when
            // my_phi is neither "accepted" nor "requested".
            if (myPhi == "accepted") {
                me.status = "accepted"
            }
            else if (myPhi == "requested") {
                me.status = "pending"
            }
            else if (theirPhi == "requested") {
                me.status = "requested"
            }
            else {
                me.status = Contact.TEAM_STATUS.NONE.toString()
            }

            // Also fill `myPhi`, `theirPhi` according to `myPhi` and `theirPhi` fields from server's response
            me.myPhi = myPhi == "accepted"
            me.theirPhi = theirPhi == "accepted"
        }


        return me
    }

    override fun serialize(
        src: Contact?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        if (src == null) return jsonObject

        jsonObject.addProperty("full_name", src.fullName)
        jsonObject.addProperty("username", src.username)
        jsonObject.addProperty("type", src.type)
        jsonObject.addProperty("timestamp", src.updatedAt)

        // avatar and thumb are written even when null and appear as JSON null, while function,
        // organization and guardian are skipped when null or empty.
        jsonObject.addProperty("avatar", src.avatar)
        jsonObject.addProperty("thumb", src.thumb)

        if (!src.function.isNullOrEmpty()) jsonObject.addProperty("function", src.function)
        if (!src.organization.isNullOrEmpty()) jsonObject.addProperty("organization", src.organization)
        if (!src.guardian.isNullOrEmpty()) jsonObject.addProperty("guardian", src.guardian)

        jsonObject.addProperty("status", src.status)
        jsonObject.addProperty("my_phi", if(src.isInMyTeam) src.myPhi else false)                   // Note: if patient is not in my team    - send false
        jsonObject.addProperty("their_phi", src.theirPhi)

        // `allow_messages` is stored locally but never sent to server

        jsonObject.addProperty("my_username", src.myUsername)

        // Return {"contact":{...}}
        val root = com.google.gson.JsonObject()
        // This gives {"contact":{...}}, one of the shapes deserialize accepts.
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        const val rootKey = "contact"
    }
}
