// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): which
// codes a BarcodeCapture reads and how. Written from the app's callers.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.CompositeType;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.time.TimeInterval;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class BarcodeCaptureSettings {

    private final Map<Symbology, SymbologySettings> symbologySettings = new EnumMap<>(Symbology.class);
    private final Set<CompositeType> enabledCompositeTypes = EnumSet.noneOf(CompositeType.class);
    private TimeInterval codeDuplicateFilter = TimeInterval.millis(0L);

    public BarcodeCaptureSettings() {
        for (Symbology symbology : Symbology.values()) {
            symbologySettings.put(symbology, new SymbologySettings());
        }
    }

    public SymbologySettings getSymbologySettings(Symbology symbology) {
        return symbologySettings.get(symbology);
    }

    public void enableSymbology(Symbology symbology, boolean enabled) {
        getSymbologySettings(symbology).setEnabled(enabled);
    }

    public void enableSymbologies(Collection<Symbology> symbologies) {
        for (Symbology symbology : symbologies) {
            enableSymbology(symbology, true);
        }
    }

    /**
     * Enables the symbologies the given composite types are made of: a CC-A code is a GS1 linear
     * code (EAN/UPC, GS1 DataBar or GS1-128) with a MicroPDF417 part.
     */
    public void enableSymbologies(Set<CompositeType> compositeTypes) {
        if (compositeTypes.contains(CompositeType.A)) {
            enableSymbologies(EnumSet.of(Symbology.EAN13_UPCA, Symbology.EAN8, Symbology.UPCE,
                    Symbology.GS1_DATABAR, Symbology.GS1_DATABAR_EXPANDED, Symbology.GS1_DATABAR_LIMITED,
                    Symbology.CODE128, Symbology.MICRO_PDF417));
        }
    }

    public void setEnabledCompositeTypes(Set<CompositeType> compositeTypes) {
        enabledCompositeTypes.clear();
        enabledCompositeTypes.addAll(compositeTypes);
    }

    /** Sets how long the same code is not reported again (negative: never again in the session). */
    public void setCodeDuplicateFilter(TimeInterval filter) {
        codeDuplicateFilter = filter;
    }
}
