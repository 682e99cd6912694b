/*
 * Converts MedicationStock records to and from JSON for Gson, writing them wrapped under the
 * "stockage" key and reading from the object that the shared extraction helper yields for that
 * key. Decoding fills every field, supplies defaults for the optional ones and then calls
 * ensureState on the result. Encoding writes only the fields that hold a set value.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.data.source.network_migration.GsonTypeAdaptersUtils.toNullableString
import java.lang.reflect.Type

class MedicationStockGsonTypeAdapter : JsonDeserializer<MedicationStock>,
    JsonSerializer<MedicationStock> {

    companion object {
        const val rootKey = "stockage"
    }

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): MedicationStock {
        val stock = MedicationStock()
        // A null element gives a fresh stock with no fields set and no ensureState call.
        element ?: return stock
        val json = GsonTypeAdaptersUtils.extractJsonObjectOrNested(element, rootKey)
            ?: throw JsonParseException("`$rootKey` field expected")
        stock.apply {
            // id, username, timestamp and medication are read without null checks, so a missing
            // key throws. uploadStatus is set to 5 on every decoded stock.
            platformId = json["id"].asInt
            username = json["username"].asString
            uploadStatus = 5
            updatedAt = json["timestamp"].asLong
            medication = json["medication"].asString
            // For the optional fields, units default to "iu", the current and warning levels
            // default to 0.0, and the refill fields stay null when absent.
            medicationUnits = GsonTypeAdaptersUtils.toNullableString(json["medication_units"]) ?: "iu"
            currentLevel = json["current"]?.asDouble ?: 0.0
            warningLevel = json["warning"]?.asDouble ?: 0.0
            lastRefillLevel = json["last_refill"]?.asDouble
            lastRefillAt = json["last_refill_at"]?.asLong
        }
        if (json.has("created_at")) {
            stock.createdAt = json["created_at"].asLong
        }
        // ensureState runs last, after createdAt is set, so it sees the fully populated stock.
        stock.ensureState()
        return stock
    }

    override fun serialize(
        src: MedicationStock?,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val stockJson = JsonObject()
        if (src == null) {
            return stockJson
        }
        src?.let { stock ->
            if ((stock.platformId ?: 0) > 0) {
                stockJson.addProperty("id", stock.platformId)
            }
            if (stock.username.isNullOrEmpty().not()) {
                stockJson.addProperty("username", stock.username)
            }
            if (stock.updatedAt > 0) {
                stockJson.addProperty("timestamp", stock.updatedAt)
            }
            if (stock.medication.isNullOrEmpty().not()) {
                stockJson.addProperty("medication", stock.medication)
            }
            if (stock.medicationUnits.isNullOrEmpty().not()) {
                stockJson.addProperty("medication_units", stock.medicationUnits)
            }
            stock.currentLevel?.let { stockJson.addProperty("current", it) }
            stock.warningLevel?.let { stockJson.addProperty("warning", it) }
            if ((stock.lastRefillLevel ?: 0.0) > 0) {
                stockJson.addProperty("last_refill", stock.lastRefillLevel)
            }
            if ((stock.lastRefillAt ?: 0) > 0) {
                stockJson.addProperty("last_refill_at", stock.lastRefillAt)
            }
        }
        val rootJson = JsonObject()
        rootJson.add(rootKey, stockJson)
        return rootJson
    }

}
