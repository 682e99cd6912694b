/*
 * Ties a picture to the health record it belongs to, as a PHOTO row and as a Parcelable. PhotoDao
 * builds instances through the column-order constructor or the setters, and stores them through
 * the getters. setRecord copies the owner's id and item type into the stored fields. getUriToLoad
 * chooses between the local file and the server copy at call time. updateWith merges a newer copy
 * while keeping the local file path.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivonex.hemophilia.model.MHHealthRecord;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.utils.ParcelableUtils;
import com.mivonex.hemophilia.utils.PictureUtils;

import java.io.File;

/**
 * Picture attached to a bleed or a note. `path` is the local file, `url` the server copy. The owner
 * is stored as its local row id (`recordId`) and its item type (`typeRecord`); `record` is the
 * owner object itself, held only in memory.
 */
public class Photo extends MHHealthRecord {
    public static final String TYPE = "picture";
    /**
     * createFromParcel goes through the private Parcel constructor, which must mirror
     * writeToParcel.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Local row id, null until PhotoDao inserts the row; isPersisted checks this.
     */
    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    /**
     * Must be non-null before saving: PhotoDao binds it with bindString into a NOT NULL column.
     */
    private String username;
    private long happenedAt;
    /**
     * Server id; UNIQUE in the PHOTO table.
     */
    private Integer platformId;
    private String notes;
    private String path;
    private String url;
    /**
     * The owner's local row id; it is only meaningful together with typeRecord, the owner's
     * getItemType value.
     */
    private Long recordId;
    private String typeRecord;

    /** Owner record, not stored in the PHOTO table. */
    private MHHealthRecord record;

    public Photo() {
    }

    public Photo(Long id) {
        this.id = id;
    }

    public Photo(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username,
                 long happenedAt, Integer platformId, String notes, String path, String url, Long recordId,
                 String typeRecord) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.happenedAt = happenedAt;
        this.platformId = platformId;
        this.notes = notes;
        this.path = path;
        this.url = url;
        this.recordId = recordId;
        this.typeRecord = typeRecord;
    }

    /**
     * Reads in the order writeToParcel writes: superclass state, id, path, url, recordId,
     * typeRecord. The owner object is not parcelled.
     */
    private Photo(Parcel in) {
        // recordId and typeRecord survive a parcel round trip even though record does not.
        super(in);
        this.id = ParcelableUtils.readLong(in);
        this.path = ParcelableUtils.readString(in);
        this.url = ParcelableUtils.readString(in);
        this.recordId = ParcelableUtils.readLong(in);
        this.typeRecord = ParcelableUtils.readString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the Parcel constructor field by field.
        ParcelableUtils.writeLong(dest, this.id);
        ParcelableUtils.writeString(dest, this.path);
        ParcelableUtils.writeString(dest, this.url);
        ParcelableUtils.writeLong(dest, this.recordId);
        ParcelableUtils.writeString(dest, this.typeRecord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Removes the local file, if any. The row itself is left alone.
     */
    public void deleteLocalArchive() {
        // A null or empty path means there is no local copy, so nothing is deleted.
        if (!TextUtils.isEmpty(this.path)) {
            PictureUtils.deleteFile(new File(this.path));
        }
    }

    /**
     * The local file when there is one, otherwise the server url.
     */
    public String getUriToLoad() {
        if (!TextUtils.isEmpty(this.path) && new File(this.path).exists()) {
            return "file://" + this.path;
        }
        return this.url;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public IHealthDisplayable.DisplayType getDisplayTypeEnum() {
        return IHealthDisplayable.DisplayType.Photo;
    }

    @Override
    public String getDisplayTypeName() {
        return TYPE;
    }

    @Override
    public String getItemType() {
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

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    /**
     * The owner set by setRecord in this process; null after loading from the database or a
     * parcel.
     */
    public MHHealthRecord getRecord() {
        return this.record;
    }

    /**
     * Binds the photo to its owner: the owner's local id and item type are copied as well.
     */
    public void setRecord(MHHealthRecord record) {
        // A null record clears the in-memory owner but leaves recordId and typeRecord as they
        // were.
        this.record = record;
        if (record != null) {
            // The owner's id is copied as it is at this moment; if the owner gets its id later,
            // call setRecord again to pick it up.
            this.recordId = record.getId();
            this.typeRecord = record.getItemType();
        }
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTypeRecord() {
        return this.typeRecord;
    }

    public void setTypeRecord(String typeRecord) {
        this.typeRecord = typeRecord;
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        // Empty notes count as no note.
        return this.notes != null && !this.notes.isEmpty();
    }

    @Override
    public boolean hasPictures() {
        // Always true for a photo, whatever its path or url.
        return true;
    }

    @Override
    public boolean isPersisted() {
        return this.id != null;
    }

    @Override
    public boolean shouldTriggerAlarmSyncAfterUpdate() {
        return false;
    }

    /**
     * Copies the synchronizable state, notes and url. The local path and the owner binding are
     * kept, unless this photo has no owner yet.
     */
    @Override
    public <T> boolean updateWith(T other) {
        // Returns true for itself without copying anything, and false for any non-Photo.
        if (this == other) return true;
        if (!(other instanceof Photo)) return false;

        Photo oPhoto = (Photo) other;

        updateFromMHSynchronizable((MHSynchronizable) other);
        this.notes = oPhoto.notes;
        this.url = oPhoto.url;
        // Only fills in a missing owner: this recordId 4 with other 9 keeps 4, and this null with
        // other 9 gives 9. path is never copied, so the local file stays linked.
        if (this.recordId == null) {
            this.recordId = oPhoto.recordId;
        }
        if (this.typeRecord == null) {
            this.typeRecord = oPhoto.typeRecord;
        }
        return true;
    }
}
