package com.mivonex.hemophilia.model.treatment

import E2.c_2

/**
 * Planned-dose entry for a treatment.
 */
data class TreatmentPlannedDose(
    val username: String,
    @c_2("treatment_id") val treatmentId: Int,
    @c_2("medication_name") val medicationName: String,
    val taken: Boolean,
    @c_2("happened_at") val happenedAt: Long
) {
    /**
     * Alias that only returns [taken], so the two never differ.
     */
    val isTaken: Boolean
        get() = taken
}
