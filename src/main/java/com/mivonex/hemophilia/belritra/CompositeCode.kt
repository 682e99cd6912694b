/*
 * Collects a linear and a 2D code; toString joins them linear-first once both are non-empty.
 */
package com.mivonex.hemophilia.belritra

// stores one linear and one 2d code while scanning
data class CompositeCode(var linearCode: String? = null, var code2d: String? = null) {
    fun isCompleted() =
        !code2d.isNullOrEmpty() && !linearCode.isNullOrEmpty()

    fun reset() {
        linearCode = null
        code2d = null
    }

    override fun toString(): String {
        return if (isCompleted()) {
            "$linearCode$code2d"
        } else {
            // Otherwise a non-null linearCode is returned even if empty, else code2d or an empty
            // string.
            if (linearCode != null)
                linearCode!!
            else
                code2d ?: ""
        }
    }
}
