/*
 * Pairs a medication name with optional units, where null units stand for standard units.
 */
package com.mivonex.hemophilia.model;

import android.text.TextUtils;

public class Medication {
    private String mName;
    private String mUnits;

    public Medication(String name) {
        this.mName = name;
        this.mUnits = null;
    }

    public Medication(String name, String units) {
        this.mName = name;
        // An empty units string is stored as null, so standardUnits treats "" the same as no
        // units.
        this.mUnits = TextUtils.isEmpty(units) ? null : units;
    }

    public String getName() {
        return this.mName;
    }

    public String getUnits() {
        return this.mUnits;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public boolean standardUnits() {
        return this.mUnits == null;
    }
}
