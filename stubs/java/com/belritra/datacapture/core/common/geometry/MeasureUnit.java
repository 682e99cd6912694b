// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// unit of a measure (FRACTION: of the view's width or height). Written from the app's callers.
package com.belritra.datacapture.core.common.geometry;

public enum MeasureUnit {
    FRACTION
}
