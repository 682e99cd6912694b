/*
 * Reads a User from JSON field by field into a new User. It implements only JsonDeserializer, so
 * registering it affects reading only, and writing a User would fall back to Gson's reflective
 * output. Every field except username goes through a GsonTypeAdaptersUtils helper. Each such
 * helper gets the raw element, which is null when the key is absent.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.mivonex.hemophilia.model.greendao.User
import java.lang.reflect.Type

/**
 * Reads a User, given either as {"user":{...}} or as the bare object. Users are only read from the
 * server, never sent.
 */
class UserGsonTypeAdapter : JsonDeserializer<User> {
        val TAG: String
            get() = UserGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): User {

        val user = User()

        val jsonObject = GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey)
            ?: throw JsonParseException("`user` field expected")

        // username is required and throws when absent. The other fields may be missing or null.
        user.username = jsonObject["username"].asString
        // The server's "timestamp" is stored as updatedAt. A missing or null value becomes 0
        // rather than leaving the field unset.
        user.updatedAt = GsonTypeAdaptersUtils.toNullableLong(jsonObject["timestamp"]) ?: 0L

        // full_name is read as given and never built from first_name and last_name.
        user.fullName = GsonTypeAdaptersUtils.toNullableString(jsonObject["full_name"])
        user.firstName = GsonTypeAdaptersUtils.toNullableString(jsonObject["first_name"])
        user.lastName = GsonTypeAdaptersUtils.toNullableString(jsonObject["last_name"])
        // Kept as the raw string; no check against known user types is made here.
        user.type = GsonTypeAdaptersUtils.toNullableString(jsonObject["type"])

        user.avatar = GsonTypeAdaptersUtils.toNullableString(jsonObject["avatar"])
        user.thumb = GsonTypeAdaptersUtils.toNullableString(jsonObject["thumb"])

        user.function = GsonTypeAdaptersUtils.toNullableString(jsonObject["function"])
        user.organization = GsonTypeAdaptersUtils.toNullableString(jsonObject["organization"])
        user.guardian = GsonTypeAdaptersUtils.toNullableString(jsonObject["guardian"])

        // Kept as a nullable Boolean, so an absent flag stays null instead of turning into false.
        user.allowMessages = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["allow_messages"])

        return user
    }

    companion object {
        const val rootKey = "user"
    }
}
