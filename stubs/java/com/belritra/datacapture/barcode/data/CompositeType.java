// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the GS1
// composite code types that can be enabled (A: CC-A). Written from the app's callers.
package com.belritra.datacapture.barcode.data;

public enum CompositeType {
    A
}
