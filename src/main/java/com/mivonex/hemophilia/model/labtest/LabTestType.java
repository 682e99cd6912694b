/*
 * Enumerates lab test types. Each constant carries a raw value and a readable name, passed to the
 * constructor in that order and read back through getRawValue and getNameValue. ELISA is the only
 * constant.
 */
package com.mivonex.hemophilia.model.labtest;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LabTestType {
    ELISA("Alhemo", "ELISA diagnostic test appointment");

    /**
     * Created once from values(), so getEntries hands back one shared list.
     */
    private static final EnumEntries<LabTestType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;
    private final String nameValue;

    LabTestType(String rawValue, String nameValue) {
        this.rawValue = rawValue;
        this.nameValue = nameValue;
    }
    public static EnumEntries<LabTestType> getEntries() {
        return $ENTRIES;
    }
    public final String getRawValue() {
        return rawValue;
    }
    public final String getNameValue() {
        return nameValue;
    }
}
