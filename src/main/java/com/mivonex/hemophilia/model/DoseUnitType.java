/*
 * Lists the two dose units, IU and MG, each carrying a lowercase text value. The entries are
 * exposed as a Kotlin EnumEntries list built once from values().
 */
package com.mivonex.hemophilia.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DoseUnitType {
    IU("iu"),
    MG("mg");
    
    private static final EnumEntries<DoseUnitType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DoseUnitType(String value) {
        this.value = value;
    }

    public static EnumEntries<DoseUnitType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
