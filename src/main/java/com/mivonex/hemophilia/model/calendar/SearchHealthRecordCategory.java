package com.mivonex.hemophilia.model.calendar;

import enums.EnumEntries;
import enums.EnumEntriesSupport;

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

    /**
     * Built once from values(), so entries follow the declaration order above.
     */
    private static final EnumEntries ENTRIES = EnumEntriesSupport.of(values());
}
