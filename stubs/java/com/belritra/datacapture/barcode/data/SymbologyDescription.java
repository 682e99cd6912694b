// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): the
// readable name of a symbology. Written from the app's callers.
package com.belritra.datacapture.barcode.data;

public class SymbologyDescription {

    public static SymbologyDescription create(Symbology symbology) {
        return new SymbologyDescription(symbology);
    }

    private final String readableName;

    private SymbologyDescription(Symbology symbology) {
        switch (symbology) {
            case QR: readableName = "QR"; break;
            case DATA_MATRIX: readableName = "Data Matrix"; break;
            case GS1_DATABAR: readableName = "GS1 DataBar"; break;
            case GS1_DATABAR_EXPANDED: readableName = "GS1 DataBar Expanded"; break;
            case GS1_DATABAR_LIMITED: readableName = "GS1 DataBar Limited"; break;
            case EAN13_UPCA: readableName = "EAN-13/UPC-A"; break;
            case EAN8: readableName = "EAN-8"; break;
            case UPCE: readableName = "UPC-E"; break;
            case MICRO_PDF417: readableName = "MicroPDF417"; break;
            case CODE128: readableName = "Code 128"; break;
            default: readableName = symbology.name();
        }
    }

    public String getReadableName() {
        return readableName;
    }
}
