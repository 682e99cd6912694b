/*
 * Maps FactorSupplier to and from a Gson JSON object with snake_case keys. serialize adds each
 * field only when it holds a value: a positive id and timestamp, non-empty strings and a non-null
 * current. deserialize requires id, username and timestamp. It reads every other key through the
 * null-tolerant GsonTypeAdaptersUtils helpers, so missing and JSON-null values both come back as
 * null.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import java.lang.reflect.Type

internal class FactorSupplierGsonTypeAdapter : JsonDeserializer<FactorSupplier>,
    JsonSerializer<FactorSupplier> {

    override fun serialize(
        src: FactorSupplier?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null supplier serializes to an empty object.
        src ?: return jsonObject

        if ((src.platformId ?: 0) > 0) {
            jsonObject.addProperty("id", src.platformId)
        }

        if (src.username.isNullOrEmpty().not()) {
            jsonObject.addProperty("username", src.username)
        }

        // updatedAt is written as it is, with no conversion between seconds and milliseconds, and
        // deserialize reads timestamp back the same way, so the value round-trips unchanged.
        if ((src.updatedAt) > 0) {
            jsonObject.addProperty("timestamp", src.updatedAt)
        }

        if (src.fullName.isNullOrEmpty().not()) {
            jsonObject.addProperty("full_name", src.fullName)
        }

        if (src.email.isNullOrEmpty().not()) {
            jsonObject.addProperty("email", src.email)
        }

        // current is written whenever it is non-null, so false is sent as well as true.
        src.current?.let {
            jsonObject.addProperty("current", it)
        }

        if (src.organization.isNullOrEmpty().not()) {
            jsonObject.addProperty("organization", src.organization)
        }

        if (src.avatar.isNullOrEmpty().not()) {
            jsonObject.addProperty("avatar", src.avatar)
        }

        if (src.thumb.isNullOrEmpty().not()) {
            jsonObject.addProperty("thumb", src.thumb)
        }

        if (src.alias.isNullOrEmpty().not()) {
            jsonObject.addProperty("alias", src.alias)
        }

        if (src.phoneNumber.isNullOrEmpty().not()) {
            jsonObject.addProperty("phone_number", src.phoneNumber)
        }

        if (src.function.isNullOrEmpty().not()) {
            jsonObject.addProperty("function", src.function)
        }

        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FactorSupplier {
        val instance = FactorSupplier()

        // Only a Kotlin null returns early. A JSON null or any non-object element makes
        // asJsonObject throw.
        json ?: return instance

        val jsonObject = json.asJsonObject

        // These three keys are required: a missing key or a JSON null here makes the call throw
        // instead of leaving the field empty.
        instance.platformId = jsonObject["id"].asInt
        instance.username = jsonObject["username"].asString
        instance.updatedAt = jsonObject["timestamp"].asLong

        instance.fullName = GsonTypeAdaptersUtils.toNullableString(jsonObject["full_name"])
        instance.email = GsonTypeAdaptersUtils.toNullableString(jsonObject["email"])
        // A missing or null current becomes false, so a later serialize sends current as false.
        instance.current = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["current"]) ?: false
        instance.organization =
            GsonTypeAdaptersUtils.toNullableString(jsonObject["organization"])
        instance.avatar = GsonTypeAdaptersUtils.toNullableString(jsonObject["avatar"])
        instance.thumb = GsonTypeAdaptersUtils.toNullableString(jsonObject["thumb"])
        instance.alias = GsonTypeAdaptersUtils.toNullableString(jsonObject["alias"])
        instance.phoneNumber = GsonTypeAdaptersUtils.toNullableString(jsonObject["phone_number"])
        instance.function = GsonTypeAdaptersUtils.toNullableString(jsonObject["function"])

        return instance
    }
}
