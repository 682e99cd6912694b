package com.mivonex.hemophilia.model.treatment;

/**
 * Lab test record with separate local (Long) and remote (Integer) ids; deletion is kept as a flag.
 */
public interface ILabTest {
    String getDueDate();
    void setDueDate(String date);
    String getName();
    void setName(String name);
    String getLabTestType();
    void setLabTestType(String name);
    String getType();
    void setType(String name);
    String getNotes();
    void setNotes(String name);

    boolean isLocalDeleted();
    void setLocalDeleted(boolean deleted);

    boolean hasLocalId();
    Long getLocalId();
    void setLocalId(Long localId);

    boolean hasRemoteId();
    Integer getRemoteId();
    void setRemoteId(Integer remoteId);

    String getUsername();
    void setUsername(String username);

    Long getTimestamp();
    void setTimestamp(Long timestamp);
}
