/*
 * Gson-mapped lot record carrying a dose amount, its units and a raw product-type string.
 */
package com.mivonex.hemophilia.model

import com.google.gson.annotations.SerializedName

data class ProductLot(
    @SerializedName("lot") val lotNumber: String,
    @SerializedName("amount") val codeDose: Double?,
    @SerializedName("units") val codeUnit: String? = DoseUnitType.IU.value,
    @SerializedName("product_type") val productType: String?,
) {

    /**
     * Null or unrecognised product types read as not partial.
     */
    val isPartialConsumption: Boolean
        get() = productType == ProductType.PARTIAL_CONSUMPTION.rawValue
}
