package com.mivonex.hemophilia.data.operations.dto

import E2.c_2

/**
 * Only name is required; units default to "iu", alias "UIs", codes empty.
 */
data class MedicationCodes(
    @c_2("name") val name: String,
    @c_2("units") val units: String = "iu",
    @c_2("units_alias") val unitsAlias: String = "UIs",
    @c_2("scan_group") val scanGroup: String? = null,
    @c_2("public") val isPublic: Boolean = false,
    @c_2("codes") val codes: List<String> = emptyList()
)
