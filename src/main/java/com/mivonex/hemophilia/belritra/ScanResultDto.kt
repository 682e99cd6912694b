/*
 * Carries decoded scan contents with an optional format name.
 */
package com.mivonex.hemophilia.belritra

data class ScanResultDto (
    val contents: String,
    val formatName: String?
) {
    override fun toString(): String {
        return "ScanResultDto(contents=$contents, formatName=$formatName)"
    }
}
