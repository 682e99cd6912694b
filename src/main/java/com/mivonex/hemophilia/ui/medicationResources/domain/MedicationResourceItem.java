package com.mivonex.hemophilia.ui.medicationResources.domain;

/**
 * One resource entry: display name, link and icon; each field stays null until it is set.
 */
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

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
