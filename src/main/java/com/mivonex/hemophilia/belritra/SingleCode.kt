/*
 * Pairs one barcode string with the Symbology it was read in; toString prints both.
 */
package com.mivonex.hemophilia.belritra

import com.belritra.datacapture.barcode.data.Symbology

data class SingleCode(val barcode: String, val symbology: Symbology) {
    override fun toString(): String {
        return "SingleCode(barcode=$barcode, symbology=$symbology)"
    }
}
