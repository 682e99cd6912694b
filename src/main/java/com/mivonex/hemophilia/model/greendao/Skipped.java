package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.MHHealthRecord;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

/**
 * Health record for a skipped treatment day, with optional free text. It carries no photos.
 */
public class Skipped extends MHHealthRecord {
    public static final String TYPE = "skipped_day";
    public static final Parcelable.Creator<Skipped> CREATOR = new Parcelable.Creator<Skipped>() {
        @Override
        public Skipped createFromParcel(Parcel source) {
            return new Skipped(source);
        }

        @Override
        public Skipped[] newArray(int size) {
            return new Skipped[size];
        }
    };
    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private long happenedAt;
    private Integer platformId;
    private String notes;

    public Skipped() {
    }

    public Skipped(Long id) {
        this.id = id;
    }

    public Skipped(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username, long happenedAt, Integer platformId, String notes) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.happenedAt = happenedAt;
        this.platformId = platformId;
        this.notes = notes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: superclass state, id, notes.
     */
    private Skipped(Parcel in) {
        super(in);
        this.id = ParcelableUtils.readLong(in);
        this.notes = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public IHealthDisplayable.DisplayType getDisplayTypeEnum() {
        return IHealthDisplayable.DisplayType.SkippedDay;
    }

    @Override
    public String getDisplayTypeName() {
        return TYPE;
    }

    public long getHappenedAt() {
        return this.happenedAt;
    }

    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsDeletedLocally() {
        return this.isDeletedLocally;
    }

    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    @Override
    public String getItemType() {
        return TYPE;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean hasNote() {
        return this.notes != null && !this.notes.isEmpty();
    }

    @Override
    public boolean hasPictures() {
        return false;
    }

    /**
     * The id is only assigned when the DAO inserts the row, so a new skipped day reports false until
     * then.
     */
    @Override
    public boolean isPersisted() {
        return this.id != null;
    }

    @Override
    public <T> boolean updateWith(T other) {
        if (this == other) return true;
        if (!(other instanceof Skipped)) return false;

        Skipped oSkipped = (Skipped) other;

        updateFromMHSynchronizable((MHSynchronizable) other);
        this.notes = oSkipped.notes;

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeLong(dest, this.id);
        ParcelableUtils.writeString(dest, this.notes);
    }
}
