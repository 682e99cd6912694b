/*
 * Named section of a resources page that holds a list of resource items. Its JSON key "items" maps
 * to the field inhibitorItems.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MedicationResourceSection {
    /**
     * The getter returns this list directly, and it is null when the JSON has no "items" key.
     */
    @SerializedName("items")
    private List<ResourceItem> inhibitorItems;
    private String name;

    public final List<ResourceItem> getInhibitorItems() {
        return this.inhibitorItems;
    }

    public final String getName() {
        return this.name;
    }

    public final void setInhibitorItems(List<ResourceItem> list) {
        this.inhibitorItems = list;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
