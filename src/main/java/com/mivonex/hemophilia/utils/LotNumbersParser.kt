package com.mivonex.hemophilia.utils

/**
 * Allows parsing a comma-separated string into a lot numbers array, and vice-versa.
 */
object LotNumbersParser {
    private const val LOT_SEPARATOR = ","

    fun parse(lotNumbers: String?): Array<String> {
        // Entries are trimmed and blank ones dropped, so " A1, ,B2" gives [A1, B2].
        if (lotNumbers.isNullOrEmpty()) return emptyArray()
        return lotNumbers.split(LOT_SEPARATOR)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toTypedArray()
    }

    fun toString(lotNumbers: Array<String>?): String {
        if (lotNumbers.isNullOrEmpty()) return ""
        // Blank entries are kept here, unlike in parse.
        return lotNumbers.joinToString(separator = LOT_SEPARATOR) { it.trim() }
    }
}
