/*
 * Three region choices for a treatment, also exposed as one Kotlin EnumEntries list built from
 * values() when the class loads.
 */
package com.mivonex.hemophilia.model.treatment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegionType {
    FRONT,
    BACK,
    BOTH;

    private static final EnumEntries<RegionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RegionType> getEntries() {
        return $ENTRIES;
    }
}
