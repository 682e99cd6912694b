/*
 * Converts between the Gson JSON form and the Bleed model. Deserialization accepts the object
 * either bare or under "bleed" and lets the shared helper fill the common health-record fields
 * before it reads the bleed-specific ones. Attached pictures go through PhotoGsonTypeAdapter and
 * scanned lots through plain Gson reflection. Serialization mirrors this, applies
 * medication-dependent rules to the lot, units and amount fields, and wraps the result under
 * "bleed".
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.ProductLot
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Photo
import java.lang.reflect.Type

class BleedGsonTypeAdapter : JsonDeserializer<Bleed>,
    JsonSerializer<Bleed> {
        val TAG: String
        get() = BleedGsonTypeAdapter::class.java.simpleName

        override fun deserialize(
            json: com.google.gson.JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Bleed {
        val bleed = Bleed()
        val jsonObject: com.google.gson.JsonObject =
            GsonTypeAdaptersUtils.extractJsonObjectOrNested(json, rootKey) ?: throw JsonParseException("`bleed` field expected")

        GsonTypeAdaptersUtils.parseMHHealthRecord(bleed, jsonObject)

        if (jsonObject.has("created_at")) {
            bleed.createdAt = jsonObject["created_at"].asLong
        }

        bleed.medication      = GsonTypeAdaptersUtils.toNullableString(jsonObject["medication"])
        bleed.medicationUnits = GsonTypeAdaptersUtils.toNullableString(jsonObject["medication_units"])
        bleed.lot             = GsonTypeAdaptersUtils.toNullableString(jsonObject["lot"])
        bleed.reason          = GsonTypeAdaptersUtils.toNullableString(jsonObject["reason"])
        bleed.userProvidedReason = GsonTypeAdaptersUtils.toNullableString(jsonObject["user_provided_reason"])
        // amount and followupOf are assigned only when their keys exist, so a missing key keeps
        // the Bleed default instead of writing null.
        if (jsonObject.has("amount")) {
            bleed.amount      = GsonTypeAdaptersUtils.toNullableDouble(jsonObject["amount"])
        }
        bleed.severity        = GsonTypeAdaptersUtils.toNullableString(jsonObject["severity"])
        bleed.reason          = GsonTypeAdaptersUtils.toNullableString(jsonObject["reason"])
        bleed.body            = GsonTypeAdaptersUtils.toNullableString(jsonObject["body"])

        if (jsonObject.has("followup_of")) {
            bleed.followupOf  = GsonTypeAdaptersUtils.toNullableInt(jsonObject["followup_of"])
        }

        // parse unpersisted pictures
        if (jsonObject.has("pictures")) {
            val picturesJsonObject = jsonObject["pictures"].asJsonArray
            val photoGsonTypeAdapter = PhotoGsonTypeAdapter()
            for (pictureRecord in picturesJsonObject) {
                // Each picture is parsed by the photo adapter, tagged as belonging to a bleed and
                // collected in unpersistedPictures; nothing is written to the database here.
                val photo = photoGsonTypeAdapter.deserialize(pictureRecord, Photo::class.java, context)
                photo.typeRecord = "bleed"
                bleed.unpersistedPictures.add(photo)
            }
        }


        // parse each scanned_lot entry as com.mivonex.hemophilia.model.ProductLot
        if (jsonObject.has("scanned_lot")) {
            val scannedLotArray = jsonObject["scanned_lot"].asJsonArray

            for (scannedLot in scannedLotArray) {
                // A new Gson maps each entry onto ProductLot by reflection, so the JSON keys are
                // matched using Gson's default field naming.
                val parsedProductLot = Gson().fromJson(scannedLot, ProductLot::class.java)
                bleed.addProductLot(parsedProductLot)
            }
        }

        bleed.activityType = GsonTypeAdaptersUtils.toNullableString(jsonObject["activity_type"])

        return bleed
    }

    override fun serialize(
        src: Bleed?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = com.google.gson.JsonObject()
        if (src == null) return jsonObject

        GsonTypeAdaptersUtils.addMHHealthRecordFields(src, jsonObject)

        // body and severity are never null on the wire: a missing value is sent as an empty
        // string.
        jsonObject.addProperty("body", src.body?: "")
        jsonObject.addProperty("severity", src.severity?: "")

        // Unlike body, reason is written as JSON null when it is absent.
        jsonObject.addProperty("reason", src.reason)
        if (!src.userProvidedReason.isNullOrEmpty()) jsonObject.addProperty("user_provided_reason", src.userProvidedReason)

        // With medication set, lot and medication are sent, and amount is always present: either
        // the number or, when it is null, an empty string, giving "amount":"".
        if (!src.medication.isNullOrEmpty()) {
            jsonObject.addProperty("lot", src.lot)
            jsonObject.addProperty("medication", src.medication ?: "")

            // TODO: do we need to limit these fields if the medication field is not empty?
            if (!src.medicationUnits.isNullOrEmpty()) jsonObject.addProperty("medication_units", src.medicationUnits)
            if (src.amount != null) {
                jsonObject.addProperty("amount", src.amount)
            }
            else {
                // The value is empty (null) => still send empty value to server
                jsonObject.addProperty("amount", "")
            }
        }
        else {
            // Medication is empty - send null to server
            jsonObject.addProperty("amount", null as Number?)
            // The casts on this line and the one above pick the String and Number overloads of
            // addProperty, because a bare null is ambiguous in Kotlin; both keys go out as JSON
            // null, while lot and units are left out.
            jsonObject.addProperty("medication", null as String?)
        }

        // scanned_lot is left out entirely when there are no lots, rather than being sent as an
        // empty array.
        if (src.productLot.isNotEmpty()) {
            // send productLot as JsonArray

            val gsonObj = Gson()
            jsonObject.add("scanned_lot", gsonObj.toJsonTree((src.productLot)))
        }

        // activity_type is always written, and appears as JSON null when it is unset.
        jsonObject.addProperty("activity_type", src.activityType)

        val root = com.google.gson.JsonObject()
        // This gives {"bleed":{...}}, one of the shapes deserialize accepts.
        root.add(rootKey, jsonObject)

        return root
    }

    companion object {
        const val rootKey = "bleed"
    }
}
