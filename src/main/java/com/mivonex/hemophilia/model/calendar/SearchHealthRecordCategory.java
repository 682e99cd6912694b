/*
 * Defines eight health-record category constants and exposes them through getEntries as a Kotlin
 * EnumEntries list built once from values().
 */
package com.mivonex.hemophilia.model.calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchHealthRecordCategory {
    INFUSION,
    BLEED,
    SKIPPED,
    NOTE,
    NOTES,
    BODY_PART,
    MEDICATION,
    LOT_NUMBER,
    ;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
