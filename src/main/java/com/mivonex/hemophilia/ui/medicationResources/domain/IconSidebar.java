/*
 * Pair of icon sets for the sidebar, one for the normal state and one for the selected state, read
 * from JSON by Gson.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain;

import com.google.gson.annotations.SerializedName;

public final class IconSidebar {
    /**
     * The JSON key is "default", which Java does not allow as a field name.
     */
    @SerializedName("default")
    private Icons defaul;
    private Icons selected;

    public final Icons getDefaul() {
        return this.defaul;
    }

    public final Icons getSelected() {
        return this.selected;
    }

    public final void setDefaul(Icons icons) {
        this.defaul = icons;
    }

    public final void setSelected(Icons icons) {
        this.selected = icons;
    }
}
