// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// four margins of an area. Kotlin, because the app names the arguments. Written from the app's
// callers.
package com.belritra.datacapture.core.common.geometry

class MarginsWithUnit(
    val left: FloatWithUnit,
    val top: FloatWithUnit,
    val right: FloatWithUnit,
    val bottom: FloatWithUnit
)
