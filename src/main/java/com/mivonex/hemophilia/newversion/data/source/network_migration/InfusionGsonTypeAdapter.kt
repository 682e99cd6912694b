/*
 * Converts Infusion health records to and from JSON for Gson: decoding reads fields from the
 * JsonObject that a shared extraction helper yields for the "infusion" key, and encoding writes
 * them wrapped under that key. Common health-record fields go through the shared
 * GsonTypeAdaptersUtils helpers in both directions. This adapter adds the infusion-only fields:
 * medication, lot, the reasons, amount, scanned product lots and comma-separated injection sites.
 * The class keeps no state between calls.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mivonex.hemophilia.model.ProductLot
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.newversion.data.source.network_migration.GsonTypeAdaptersUtils.parseMHHealthRecord
import com.mivonex.hemophilia.newversion.data.source.network_migration.GsonTypeAdaptersUtils.toNullableString
import java.lang.reflect.Type
import java.util.ArrayList

class InfusionGsonTypeAdapter : JsonDeserializer<Infusion>, JsonSerializer<Infusion> {

    companion object {
        const val rootKey = "infusion"
    }

    val TAG: String get() = InfusionGsonTypeAdapter::class.java.simpleName

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): Infusion {

        val infusion = Infusion()

        // A null result from the helper aborts decoding with JsonParseException, so no partly
        // filled Infusion is returned.
        val json: JsonObject = GsonTypeAdaptersUtils.extractJsonObjectOrNested(element, rootKey)
            ?: throw JsonParseException("`$rootKey` field expected")

        GsonTypeAdaptersUtils.parseMHHealthRecord(infusion, json)
        // created_at is optional, and when it is absent the value that Infusion() starts with is
        // kept.
        if (json.has("created_at")) {
            infusion.createdAt = json.get("created_at").asLong
        }
        infusion.medication = GsonTypeAdaptersUtils.toNullableString(json.get("medication"))
        infusion.medicationUnits = GsonTypeAdaptersUtils.toNullableString(json.get("medication_units"))
        infusion.lot = GsonTypeAdaptersUtils.toNullableString(json.get("lot"))
        infusion.reason = GsonTypeAdaptersUtils.toNullableString(json.get("reason"))
        infusion.userProvidedReason = GsonTypeAdaptersUtils.toNullableString(json.get("user_provided_reason"))
        // amount is set only when its key is present, so a missing key leaves the default.
        if (json.has("amount")) {
            infusion.amount = json.get("amount").asDouble
        }
        // A fresh default Gson decodes each array entry by reflection, so adapters registered on
        // the calling Gson do not apply to ProductLot. Lots are added in array order.
        if (json.has("scanned_lot")) {
            val productLots = json.get("scanned_lot").asJsonArray
            for (lotJson in productLots) {
                val productLot = Gson().fromJson(lotJson, ProductLot::class.java)
                infusion.addProductLot(productLot)
            }
        }
        if (json.has("injection_site")) {
            val injectionSitesRawValue = GsonTypeAdaptersUtils.toNullableString(json.get("injection_site"))
            // The string is split on commas and each piece goes to BodyInjectionSite.init. Pieces
            // it maps to null are dropped without an error.
            injectionSitesRawValue?.split(",")?.forEach { rawValue ->
                val injectionSite = BodyInjectionSite.init(rawValue)
                if (injectionSite != null) {
                    infusion.injectionSites.add(injectionSite)
                }
            }
        }
        return infusion
    }

    override fun serialize(
        src: Infusion?,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val infusionJson = JsonObject()
        // A null source yields an empty object that is not wrapped under rootKey.
        if (src == null) {
            return infusionJson
        }
        src?.let { infusion ->
            GsonTypeAdaptersUtils.addMHHealthRecordFields(infusion, infusionJson)
            infusionJson.addProperty("reason", infusion.reason)
            infusionJson.addProperty("lot", infusion.lot)
            infusionJson.addProperty("medication", infusion.medication)
            // medication_units and user_provided_reason are written only when non-empty, while
            // reason, lot and medication are always added, even when null.
            if (infusion.medicationUnits.isNullOrEmpty().not()) {
                infusionJson.addProperty("medication_units", infusion.medicationUnits)
            }
            // A missing amount is sent as an empty string, so the key is always present.
            if (infusion.amount != null) {
                infusionJson.addProperty("amount", infusion.amount)
            } else {
                infusionJson.addProperty("amount", "")
            }
            if (infusion.userProvidedReason.isNullOrEmpty().not()) {
                infusionJson.addProperty("user_provided_reason", infusion.userProvidedReason)
            }
            // scanned_lot is omitted when there are no lots. Otherwise a default Gson turns the
            // list into a JSON tree.
            if (infusion.productLot.isNotEmpty()) {
                val lotGson = Gson().toJsonTree(infusion.productLot)
                infusionJson.add("scanned_lot", lotGson)
            }
            if (infusion.injectionSites.isNotEmpty()) {
                val sites =
                    infusion.injectionSites.mapNotNull { bodySite -> bodySite.rawValue }
                infusionJson.addProperty("injection_site", sites.joinToString())
            } else {
                infusionJson.addProperty("injection_site", "")
            }
        }
        val rootJson = JsonObject()
        rootJson.add(rootKey, infusionJson)
        return rootJson
    }

}
