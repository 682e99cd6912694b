/*
 * Three cache choices, AUTO, LOCAL and REMOTE, with their entries exposed as a Kotlin EnumEntries
 * list built once from values().
 */
package com.mivonex.hemophilia.newversion.data.repository.cache;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CachePolicy {
    AUTO,
    LOCAL,
    REMOTE;

    private static final EnumEntries<CachePolicy> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CachePolicy> getEntries() {
        return ENTRIES;
    }
}
