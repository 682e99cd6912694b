/*
 * Holds one lab test record that synchronizes through MHSynchronizable. LabTestDao stores it in
 * LAB_TEST, and Android passes it between components as a Parcelable. LabTestDao builds instances
 * either with the full constructor or with setters, and its fields mirror the table columns. The
 * parcel constructor must read fields in exactly the order that writeToParcel writes them. There
 * is no separate happenedAt field: happenedAt reads and writes createdAt. setTimestamp keeps
 * timestamp in seconds.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

public class LabTest extends MHSynchronizable  implements Cloneable {


    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private Integer platformId;
    private String dueDate;
    private String type;
    private String labTestType;
    private String name;
    private String notes;
    /**
     * This holds seconds when it is set through setTimestamp; getTimestampInMillis scales it up on
     * demand.
     */
    private long timestamp;

    /**
     * A new instance has a null id, so isPersisted stays false until the DAO assigns a key.
     */
    public LabTest() {}

    /**
     * Android calls this creator to rebuild an instance from a parcel through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LabTest> CREATOR =
            new Parcelable.Creator<LabTest>() {
                public LabTest createFromParcel(Parcel in) {
                    return new LabTest(in);
                }

                public LabTest[] newArray(int size) {
                    return new LabTest[size];
                }
            };

    /**
     * The superclass reads its part first, matching super.writeToParcel, then each field here in
     * the same order that writeToParcel writes it. Reordering either side shifts every value after
     * the change.
     */
    private LabTest(Parcel in) {
        super(in);
        id = ParcelableUtils.readLong(in);
        username = ParcelableUtils.readString(in);
        platformId = ParcelableUtils.readInt(in);
        dueDate = ParcelableUtils.readString(in);
        type = ParcelableUtils.readString(in);
        labTestType = ParcelableUtils.readString(in);
        name = ParcelableUtils.readString(in);
        notes = ParcelableUtils.readString(in);
        timestamp = ParcelableUtils.readLong(in);
    }

    /**
     * Arguments follow the LAB_TEST column order used by LabTestDao.readEntity. The timestamp is
     * assigned as given, without the seconds conversion that setTimestamp applies.
     */
    public LabTest(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username,
                   Integer platformId, String dueDate, String type, String labTestType, String name, String notes,
                   long timestamp) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.platformId = platformId;
        this.dueDate = dueDate;
        this.type = type;
        this.labTestType = labTestType;
        this.name = name;
        this.notes = notes;
        this.timestamp = timestamp;
    }

    /**
     * The copy comes from super.clone, with no field-level copying added here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    /**
     * happenedAt is stored in createdAt, and setHappenedAt writes the same field.
     */
    @Override
    public long getHappenedAt() {
        return this.createdAt;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsDeletedLocally() {
        return false;
    }

    /**
     * This fixed string identifies the record kind, independent of the type and labTestType
     * fields.
     */
    public String getItemType() {
        return "labTest";
    }

    public String getLabTestType() {
        return this.labTestType;
    }

    public String getName() {
        return this.name;
    }

    public String getNotes() {
        return this.notes;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * This treats the stored value as seconds; 1700000000 becomes 1700000000000.
     */
    public long getTimestampInMillis() {
        return this.timestamp * 1000;
    }

    public long getTimestampInSeconds() {
        return this.timestamp;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * A null or empty notes string counts as having no note.
     */
    public boolean hasNote() {
        return this.notes != null && !this.notes.isEmpty();
    }

    /**
     * The id is set by LabTestDao.updateKeyAfterInsert after an insert, or read from the row on
     * load.
     */
    public boolean isPersisted() {
        return null != this.id;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setHappenedAt(long happenedAt) {
        this.createdAt = happenedAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public void setLabTestType(String labTestType) {
        this.labTestType = labTestType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    /**
     * A value above ten digits is divided by 1000, so 1700000000000 becomes 1700000000, while
     * 1700000000 is kept as it is.
     */
    public void setTimestamp(long timestamp) {
        //  If the timestamp is bigger than 2286-11-20T17:46:39+00:00, we assume that the timestamp is in milliseconds.
        if (timestamp > 9999999999L) timestamp /= 1000;
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The result is false only when other is not a LabTest. Passing the same object returns true
     * with nothing copied. The shared state is merged first through updateFromMHSynchronizable,
     * then this class's fields listed below are copied straight from t.
     */
    public <T> boolean updateWith(T other) {
        if (this == other) return true;
        if (!(other instanceof LabTest)) return false;
        LabTest t = (LabTest)other;

        updateFromMHSynchronizable(t);

        this.createdAt = t.createdAt;
        this.updatedAt = t.updatedAt;
        this.username = t.username;
        this.dueDate = t.dueDate;
        this.type = t.type;
        this.labTestType = t.labTestType;
        this.name = t.name;
        this.notes = t.notes;
        this.timestamp = t.timestamp;
        return true;
    }

    /**
     * The superclass part is written first, and the field order must match the Parcel constructor
     * exactly.
     */
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        ParcelableUtils.writeLong(out, id);
        ParcelableUtils.writeString(out, username);
        ParcelableUtils.writeInt(out, platformId);
        ParcelableUtils.writeString(out, dueDate);
        ParcelableUtils.writeString(out, type);
        ParcelableUtils.writeString(out, labTestType);
        ParcelableUtils.writeString(out, name);
        ParcelableUtils.writeString(out, notes);
        ParcelableUtils.writeLong(out, timestamp);
    }
}
