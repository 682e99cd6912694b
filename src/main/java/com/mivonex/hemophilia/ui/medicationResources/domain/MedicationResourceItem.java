/*
 * One resource entry, made of a display name, an icon reference and a target URL. Each field is a
 * plain mutable property that may be null.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain;

public final class MedicationResourceItem {
    private String icon;
    private String name;
    private String url;

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
