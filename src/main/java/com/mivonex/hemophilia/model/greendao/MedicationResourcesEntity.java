/*
 * Holds one MEDICATION_RESOURCES_ENTITY row: id is the primary key and values is a string stored
 * as-is, and neither may be null when MedicationResourcesEntityDao binds it.
 */
package com.mivonex.hemophilia.model.greendao;

/**
 * Entity mapped to table "MEDICATION_RESOURCES_ENTITY".
 */
public class MedicationResourcesEntity {

    private String id;
    private String values;

    public MedicationResourcesEntity() {
    }

    public MedicationResourcesEntity(String id) {
        this.id = id;
    }

    public MedicationResourcesEntity(String id, String values) {
        this.id = id;
        this.values = values;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

}
