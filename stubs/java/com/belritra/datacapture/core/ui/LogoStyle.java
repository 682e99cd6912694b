// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): how the
// capture view shows the maker's logo. Written from the app's callers.
package com.belritra.datacapture.core.ui;

public enum LogoStyle {
    MINIMAL
}
