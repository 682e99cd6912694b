// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a
// control shown on a DataCaptureView. Written from the app's callers.
package com.belritra.datacapture.core.ui.control;

public interface Control {
}
