/*
 * One medication resources page as read from JSON by Gson: title, subtitle, header image, sidebar
 * icons and a list of sections. Hyphenated or differently named JSON keys are mapped through
 * SerializedName. Apart from the sections, every getter returns its field as stored, so any of
 * them can be null.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MedicationResources {
    private String code;
    /**
     * JSON uses the hyphenated key "icon-sidebar", which Java cannot use as a field name.
     */
    @SerializedName("icon-sidebar")
    private IconSidebar icons_sidebar;
    private String key;
    @SerializedName("subsections")
    private List<MedicationResourceSection> subSections;
    private String subtitle;
    /**
     * Boxed Long, so a missing timestamp stays null instead of becoming 0.
     */
    private Long timestamp;
    private String title;
    private String type;
    /**
     * Filled from the JSON key "hero-image".
     */
    @SerializedName("hero-image")
    private String urlImageHeader;
    private String value;

    public final String getCode() {
        return this.code;
    }

    public final IconSidebar getIcons_sidebar() {
        return this.icons_sidebar;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getUrlImageHeader() {
        return this.urlImageHeader;
    }

    /**
     * Never returns null. When the list is missing or empty, Kotlin's shared empty list comes
     * back, and that list cannot be modified.
     */
    public final List<MedicationResourceSection> getSubSections() {
        List<MedicationResourceSection> list = this.subSections;
        if (list != null && (!list.isEmpty())) {
            return this.subSections;
        }
        return CollectionsKt.emptyList();
    }
}
