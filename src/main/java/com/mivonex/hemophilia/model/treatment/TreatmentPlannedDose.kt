/*
 * Holds one planned-dose record; Gson's SerializedName maps its snake_case JSON keys to the
 * camelCase properties.
 */
package com.mivonex.hemophilia.model.treatment

import com.google.gson.annotations.SerializedName

/**
 * Planned-dose entry for a treatment.
 */
data class TreatmentPlannedDose(
    val username: String,
    @SerializedName("treatment_id") val treatmentId: Int,
    @SerializedName("medication_name") val medicationName: String,
    val taken: Boolean,
    @SerializedName("happened_at") val happenedAt: Long
) {
    /**
     * Read-only alias that always returns taken.
     */
    val isTaken: Boolean
        get() = taken
}
