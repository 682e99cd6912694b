/*
 * Holds one free-text health note with its timestamps, sync state and two photo lists: `pictures`,
 * the photos loaded from the database, and `unpersistedPictures`, which live only in memory.
 * NoteDao builds instances from cursor rows through the nine-argument constructor, which leaves
 * `pictures` null until setPictures is called. getPictures throws while it is null, but
 * collectLoadedPhotos and hasPictures accept null. The Parcel constructor reads values in the same
 * order writeToParcel writes them: superclass state, id, notes, pictures, unpersisted pictures.
 * updateWith merges another Note into this one.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.HealthRecordWithPhotos;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.List;

public class Note extends HealthRecordWithPhotos {
    public static final String TYPE = "note";
    /**
     * Unparceling goes through the private Parcel constructor, so the read order there must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
    /** Local-only photos not persisted in DB yet. Do not insert them into `pictures` */
    public final ArrayList<Photo> unpersistedPictures = new ArrayList<>();
    /**
     * A null id means the note has no database row yet; isPersisted tests this, and
     * NoteDao.updateKeyAfterInsert fills it in.
     */
    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private long happenedAt;
    private Integer platformId;
    private String notes;
    /**
     * Null means the photo relation has not been loaded, which is different from an empty list.
     */
    private List<Photo> pictures;

    public Note() {
    }

    public Note(Long id) {
        this.id = id;
    }

    /**
     * NoteDao.readEntity uses this constructor, so notes read from the database start with
     * `pictures` null and need setPictures before getPictures works.
     */
    public Note(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username, long happenedAt, Integer platformId, String notes) {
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
     * Steps must follow writeToParcel exactly (super, id, notes, pictures, unpersisted);
     * reordering either side corrupts every later field. Afterwards `pictures` is a list, never
     * null, so getPictures does not throw.
     */
    private Note(Parcel in) {
        super(in);
        this.id = ParcelableUtils.readLong(in);
        this.notes = ParcelableUtils.readString(in);
        this.pictures = new ArrayList<>();
        in.readTypedList(this.pictures, Photo.CREATOR);
        in.readTypedList(this.unpersistedPictures, Photo.CREATOR);
    }

    @Override
    public void clearPictures() {
        // Setting `pictures` to null marks the relation as unloaded again, so getPictures throws
        // until setPictures is called. The unpersisted list is final, so it is emptied rather than
        // replaced.
        this.pictures = null;
        this.unpersistedPictures.clear();
    }

    @Override
    public List<Photo> collectLoadedPhotos() {
        // When one list is empty, the other list itself is returned rather than a copy, so
        // changing the result changes this note. If both are empty, the empty unpersisted list is
        // returned. Only when both have photos is a new list built, persisted first: 2 pictures
        // plus 1 unpersisted give a 3-element list in that order.
        if (this.pictures == null || this.pictures.isEmpty())
            return this.unpersistedPictures;
        else if (this.unpersistedPictures == null || this.unpersistedPictures.isEmpty())
            return this.pictures;
        else {
            ArrayList<Photo> result = new ArrayList<>(this.pictures.size() + this.unpersistedPictures.size());
            result.addAll(this.pictures);
            result.addAll(this.unpersistedPictures);

            return result;
        }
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
        return IHealthDisplayable.DisplayType.Note;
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

    @Override
    public List<Photo> getPictures() {
        // Throws IllegalStateException instead of returning null, so callers must load the
        // relation first, or use collectLoadedPhotos.
        if (this.pictures != null) {
            return this.pictures;
        } else
            throw new IllegalStateException("`pictures` relation not loaded use setPictures before");
    }

    public void setPictures(List<Photo> pictures) {
        this.pictures = pictures;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    @Override
    public List<Photo> getUnpersistedPictures() {
        return this.unpersistedPictures;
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
        return false;
    }

    @Override
    public boolean hasPictures() {
        // True if either list has at least one photo; unlike getPictures, a null `pictures` is
        // tolerated.
        return (this.pictures != null && !this.pictures.isEmpty())
                || (this.unpersistedPictures != null && !this.unpersistedPictures.isEmpty());
    }

    @Override
    public boolean isPersisted() {
        return this.id != null;
    }

    @Override
    public boolean shouldTriggerAlarmSyncAfterUpdate() {
        return false;
    }

    @Override
    public <T> boolean updateWith(T other) {
        // Returning early for the same instance also avoids adding this note's unpersisted photos
        // to itself.
        if (this == other) return true;
        // A non-Note argument returns false and leaves this note unchanged.
        if (!(other instanceof Note)) return false;

        Note oNote = (Note) other;

        updateFromMHSynchronizable((MHSynchronizable) other);
        // The note text is overwritten; `pictures` is not copied from the other note.
        this.notes = oNote.notes;

        // The photos are appended, not replaced, so merging the same other note twice adds its
        // unsaved photos twice.
        this.unpersistedPictures.addAll(oNote.unpersistedPictures);

        return true;
    }

    public boolean updateWithStrict(Note other) {
        return updateWith(other);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the private Parcel constructor's read order.
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeLong(dest, this.id);
        ParcelableUtils.writeString(dest, this.notes);
        dest.writeTypedList(this.pictures);
        dest.writeTypedList(this.unpersistedPictures);
    }
}
