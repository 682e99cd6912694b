/*
 * Models a lot with units and product type always non-null. The private constructor forces
 * creation through the companion invoke, and quantity joins the formatted dose with its units.
 */
package com.mivonex.hemophilia.model

import com.mivonex.hemophilia.utils.NumberFormat

data class ProductLotModel private constructor(
    var lotNumber: String,
    val codeDose: Double? = null,
    val codeUnits: String = DoseUnitType.IU.value,
    val productType: String = ProductType.WHOLE_CONSUMPTION.rawValue
) {
    companion object {
        // Null units or product type fall back to IU and whole-vial consumption.
        operator fun invoke(
            lotNumber: String,
            codeDose: Double? = null,
            codeUnits: String? = null,
            productType: String? = null
        ): ProductLotModel = ProductLotModel(
            lotNumber = lotNumber,
            codeDose = codeDose,
            codeUnits = codeUnits ?: DoseUnitType.IU.value,
            productType = productType ?: ProductType.WHOLE_CONSUMPTION.rawValue
        )
    }

    /**
     * Covers an empty units string, which the null fallback in invoke does not catch.
     */
    private val unitsOrDefault: String
        get() = codeUnits.ifEmpty { DoseUnitType.IU.value }

    val quantity: String?
        get() {
            // A null dose yields null rather than a units-only label.
            if (codeDose != null) {
                return "${NumberFormat.formatUnits(codeDose)} $unitsOrDefault"
            }
            return null
        }

    val isPartialConsumption: Boolean
        get() = productType == ProductType.PARTIAL_CONSUMPTION.rawValue

}
