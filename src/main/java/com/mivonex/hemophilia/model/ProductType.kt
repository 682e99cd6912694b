/*
 * Pairs each product type with its raw string.
 */
package com.mivonex.hemophilia.model

enum class ProductType(val rawValue: String) {
    WHOLE_CONSUMPTION("whole-vial"),
    PARTIAL_CONSUMPTION("partial-consumption");

    companion object {
        /**
         * Unmatched strings, including case variants, give null.
         */
        fun init(rawValue: String): ProductType? {
            return values().find { it.rawValue == rawValue }
        }
    }
}
