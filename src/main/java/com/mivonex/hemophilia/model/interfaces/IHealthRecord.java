package com.mivonex.hemophilia.model.interfaces;

/**
 * The life cycle of an object to be considered as a HealthRecord.
 */
public interface IHealthRecord extends ISynchronizable {

    boolean hasNote();
    String getNotes();
    void setNotes(String note);

    /**
     * Boxed Long, so the id can be null where a primitive could not.
     */
    Long getId();
    void setId(Long id);

}
