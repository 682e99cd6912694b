package com.mivonex.hemophilia.newversion.domain.model

import com.google.gson.annotations.SerializedName

import com.mivonex.hemophilia.model.ProductType

/**
 * Gson reads and writes the annotated fields under the JSON keys "lot", "expires", "serial",
 * "product_type" and "code_dose"; the other fields keep their property names.
 */
data class ScanInformation (
    var barcode: String,
    var medication: String?,
    var dose: Double?,
    @SerializedName("lot") var lotNumber: String?,
    @SerializedName("expires") var date: String?,
    @SerializedName("serial") var serialNumber: String? = null,
    @SerializedName("product_type") var productType: String? = null,
    @SerializedName("code_dose") var codeDose: Double? = null,
    @SerializedName("code_units") val codeUnits : String? = "iu",
    var units: String? = null,
    var notes: String? = null
) {
    /**
     * Set when a scanned medication was not recognized.
     */
    var isOCRMedicationNotFound = false

    /**
     * A missing dose reads as 0.0, so callers cannot tell missing from zero.
     */
    fun doseOrZero(): Double {
        return dose ?: 0.0
    }

    /**
     * True when a positive dose is present.
     */
    val hasDose: Boolean
        get() = (dose ?: 0.0) > 0.0

    /**
     * These checks treat null and "" as absent; whitespace-only text counts as present.
     */
    val hasExpirationDate: Boolean
        get() = !date.isNullOrEmpty()

    val hasLotNumber: Boolean
        get() = !lotNumber.isNullOrEmpty()

    val hasMedication: Boolean
        get() = !medication.isNullOrEmpty()

    val hasNotes: Boolean
        get() = !notes.isNullOrEmpty()

    val hasSerialNumber: Boolean
        get() = !serialNumber.isNullOrEmpty()

    fun isPartialConsumption(): Boolean {
        // Exact, case-sensitive match against the raw value; a null productType gives false.
        return productType == ProductType.PARTIAL_CONSUMPTION.rawValue
    }

    /**
     * Normalize the medication name. An empty name or the placeholder string `"medication"`
     * (compared ignoring case) becomes a real null value.
     */
    fun normalizeMedicationName(): String? {
        // Returns a value and leaves the field unchanged; "Medication" or "MEDICATION" also yield
        // null.
        return if (medication.isNullOrEmpty() || medication.equals("medication", true)) null else medication
    }

}
