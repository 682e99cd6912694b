/*
 * Describes one medication with its units, a units alias, an optional scan group, a public flag
 * and its list of codes.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName

data class MedicationCodes(
    @SerializedName("name") val name: String,
    @SerializedName("units") val units: String = "iu",
    @SerializedName("units_alias") val unitsAlias: String = "UIs",
    @SerializedName("scan_group") val scanGroup: String? = null,
    @SerializedName("public") val isPublic: Boolean = false,
    @SerializedName("codes") val codes: List<String> = emptyList()
)
