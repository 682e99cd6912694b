package com.mivonex.hemophilia.model

import E2.c_2

data class ProductLot(
    @c_2("lot") val lotNumber: String,
    @c_2("amount") val codeDose: Double?,
    @c_2("units") val codeUnit: String? = DoseUnitType.IU.value,
    @c_2("product_type") val productType: String?,
) {

    /**
     * A null or unrecognised product type counts as not partial.
     */
    val isPartialConsumption: Boolean
        get() = productType == ProductType.PARTIAL_CONSUMPTION.rawValue
}
