/*
 * Optional infusion defaults for medication, units, amount and type, each left null when not set.
 */
package com.mivonex.hemophilia.data.operations.dto

data class InfusionDefaults(val medication: String? = null,
                            val medicationUnits: String? = null,
                            val amount: Double? = null,
                            val type: String? = null)
