/*
 * Converts between the Gson JSON form and the Account model in both directions. Deserialization
 * accepts the object either bare or under the "account" key, requires several string and timestamp
 * fields, and fills defaults for the optional ones. Serialization writes fields under the
 * "account" key, leaving some out or sending them as null depending on whether they are empty.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.Account
import java.lang.reflect.Type

class AccountGsonTypeAdapter : JsonDeserializer<Account>,
    JsonSerializer<Account> {
    val TAG: String
        get() = AccountGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        json: com.google.gson.JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Account {
        val me = Account()
        // json may be either {"account":{...}} or the account object itself
        val jsonObject: com.google.gson.JsonObject =
            GsonTypeAdaptersUtils.extractJsonObjectOrNested(
            json,
            rootKey
        ) ?: throw JsonParseException("`account` field expected")
        me.email = GsonTypeAdaptersUtils.toNullableString(jsonObject["email"])
        // These direct reads have no null handling, so a missing or JSON-null full_name,
        // first_name, last_name, username, type or timestamp makes the whole deserialization fail.
        me.fullName = jsonObject["full_name"].asString
        me.firstName = jsonObject["first_name"].asString
        me.lastName = jsonObject["last_name"].asString
        me.username = jsonObject["username"].asString
        me.type = jsonObject["type"].asString
        me.updatedAt = jsonObject["timestamp"].asLong

        // Every parsed account gets this same upload status whatever the JSON says, and serialize
        // never writes it.
        me.uploadStatus = 5

        // created_at is optional; when it is absent the model keeps the createdAt it was
        // constructed with.
        if (jsonObject.has("created_at")) {
            me.createdAt = jsonObject["created_at"].asLong
        }

        me.avatar = GsonTypeAdaptersUtils.toNullableString(jsonObject["avatar"])
        me.avatarThumb = GsonTypeAdaptersUtils.toNullableString(jsonObject["thumb"])

        // When the helper yields null, timezone falls back to "UTC", locale to "en" and, below,
        // visible to false.
        me.timezone = GsonTypeAdaptersUtils.toNullableString(jsonObject["timezone"]) ?: "UTC"
        me.locale = GsonTypeAdaptersUtils.toNullableString(jsonObject["locale"])  ?: "en"
        me.country = GsonTypeAdaptersUtils.toNullableString(jsonObject["country"])
        me.visible = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["visible"]) ?: false

        me.gender = GsonTypeAdaptersUtils.toNullableString(jsonObject["gender"])
        me.weight = GsonTypeAdaptersUtils.toNullableString(jsonObject["weight"])
        // -1 marks an unknown birth year; serialize writes birth_year only when it is above 0, so
        // -1 is dropped on the way out.
        me.yearOfBirth = GsonTypeAdaptersUtils.toNullableInt(jsonObject["birth_year"]) ?: -1

        me.community = GsonTypeAdaptersUtils.toNullableString(jsonObject["community"])
        // Unlike the feature flags below, inhibitors keeps null, so unknown stays distinct from
        // false, and serialize skips the field when it is null.
        me.inhibitors = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["inhibitors"])

        me.isTrackingExercise = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["feature_activity_tracking"]) ?: false
        me.beta = GsonTypeAdaptersUtils.toNullableBoolean(jsonObject["feature_betatester"]) ?: false


        me.emergencyNumber = GsonTypeAdaptersUtils.toNullableString(jsonObject["emergency_number"])

        // When granted is absent, grantedAccounts is left untouched; when it is present, the list
        // is replaced by the array's elements read as strings, in order.
        if (jsonObject.has("granted")) {
            val grantedList = jsonObject["granted"].asJsonArray
                val grantedAccounts = mutableListOf<String>()
                for (grantedElement in grantedList) {
                    grantedAccounts.add(grantedElement.asString)
                }
                me.grantedAccounts = grantedAccounts
        }


        return me
    }

    override fun serialize(
        src: Account?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        // A null account yields an empty object without the "account" wrapper.
        if (src == null) return jsonObject

        // Check if username or email are empty
        val isEmptyUsername = src.username.isNullOrEmpty()
        val isEmptyEmail = src.email.isNullOrEmpty()

        // An empty email is sent as null
        // If username is empty - we don't send `visible` flag
        jsonObject.addProperty("email", if(isEmptyEmail) null else src.email)
        jsonObject.addProperty("first_name", src.firstName)
        jsonObject.addProperty("last_name", src.lastName)

        if (!isEmptyUsername) {
            jsonObject.addProperty("username", src.username)
        }

        // `upload_status` is not sent
        jsonObject.addProperty("type", src.type)
        // created_at and timestamp are always written, even though deserialize reads created_at
        // only when it is present.
        jsonObject.addProperty("created_at", src.createdAt)
        jsonObject.addProperty("timestamp", src.updatedAt)
        // avatar and thumb are written even when null and appear as JSON null, while timezone,
        // locale and country are skipped when null or empty.
        jsonObject.addProperty("avatar", src.avatar)
        jsonObject.addProperty("thumb", src.avatarThumb)
        if (!src.timezone.isNullOrEmpty()) jsonObject.addProperty("timezone", src.timezone)
        if (!src.locale.isNullOrEmpty()) jsonObject.addProperty("locale", src.locale)
        if (!src.country.isNullOrEmpty()) jsonObject.addProperty("country", src.country)

        if (!isEmptyUsername) {
            jsonObject.addProperty("visible", src.visible)
        }

        if (!src.gender.isNullOrEmpty()) jsonObject.addProperty("gender", src.gender)
        if (!src.weight.isNullOrEmpty()) jsonObject.addProperty("weight", src.weight)
        if (src.yearOfBirth > 0) jsonObject.addProperty("birth_year", src.yearOfBirth)
        if (!src.community.isNullOrEmpty()) jsonObject.addProperty("community", src.community)
        if (src.inhibitors != null) jsonObject.addProperty("inhibitors", src.inhibitors)

        // Both feature flags are always sent, which matches deserialize defaulting them to false
        // when they are missing.
        jsonObject.addProperty("feature_activity_tracking", src.isTrackingExercise)
        jsonObject.addProperty("feature_betatester", src.beta)

        if (!src.emergencyNumber.isNullOrEmpty()) jsonObject.addProperty("emergency_number", src.emergencyNumber)

        // Note: the `granted` field is only read, never sent

        val root = com.google.gson.JsonObject()
        // Wrapping under rootKey gives {"account":{...}}, one of the two shapes deserialize
        // accepts.
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        const val rootKey = "account"
    }
}
