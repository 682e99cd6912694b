// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): which
// composite part a barcode has (NONE: it is not a composite code). Written from the app's callers.
package com.belritra.datacapture.barcode.data;

public enum CompositeFlag {
    NONE
}
