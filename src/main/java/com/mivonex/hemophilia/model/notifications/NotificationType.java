/*
 * Single-constant enum that pairs NOTIFICATION with its raw string "notification", read through
 * getRawValue. getEntries returns the constants as a list built once at class load.
 */
package com.mivonex.hemophilia.model.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    NOTIFICATION("notification");

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    NotificationType(String rawValue) {
        this.rawValue = rawValue;
    }
    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
    public final String getRawValue() {
        return rawValue;
    }
}
