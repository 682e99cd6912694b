/*
 * Holds one MEDICATION row in memory: a name, unit strings, a scan group and a nullable public
 * flag. MedicationDao reads and writes these fields, and the class also exposes a derived units
 * key.
 */
package com.mivonex.hemophilia.model.greendao;

import com.mivonex.hemophilia.utils.MedicationUtils;

/**
 * Entity mapped to table "MEDICATION".
 */

public class Medication {
    /**
     * Primary key in MEDICATION; MedicationDao binds it with no null check, so it must be set
     * before insert.
     */
    private String name;
    private String units;
    private String unitsAlias;
    private String scanGroup;
    /**
     * Boxed so it can be null. MedicationDao stores true as 1, false as 0 and null as SQL NULL.
     */
    private Boolean isPublic;

    public Medication() {
    }

    public Medication(String name) {
        this.name = name;
    }

    public Medication(String name, String units, String unitsAlias, String scanGroup, Boolean isPublic) {
        this.name = name;
        this.units = units;
        this.unitsAlias = unitsAlias;
        this.scanGroup = scanGroup;
        this.isPublic = isPublic;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(final Boolean is_public) {
        this.isPublic = is_public;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(final String units) {
        this.units = units;
    }

    public String getUnitsAlias() {
        return unitsAlias;
    }

    public void setUnitsAlias(final String units_alias) {
        this.unitsAlias = units_alias;
    }

    public String getScanGroup() {
        return scanGroup;
    }

    public void setScanGroup(final String scan_group) {
        this.scanGroup = scan_group;
    }

    /**
     * Computed on every call by passing units, possibly null, to MedicationUtils.toUnitsKey;
     * nothing is cached.
     */
    public String getUnitsKey(){
        return MedicationUtils.toUnitsKey(units);
    }

}
