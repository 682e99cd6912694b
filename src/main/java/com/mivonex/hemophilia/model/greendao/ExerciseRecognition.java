/*
 * Holds one exercise recording as a mutable bean whose fields are all boxed, so each can be null.
 * ExerciseRecognitionDao builds it from database rows and writes it back. It also flattens itself
 * into an Android Parcel and rebuilds from one, reading fields in the same order they are written.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.utils.ParcelableUtils;

/**
 * Entity mapped to table EXERCISE_RECOGNITION.
 */
public class ExerciseRecognition implements Parcelable {

    /**
     * Stays null until the object is inserted. The DAO then sets it to the generated row id, which
     * flips isPersisted() to true.
     */
    private Long id;
    private String type;
    private String typeName;
    private Long startedAt;
    private Long finishedAt;
    private Integer duration;
    private Boolean isCurrent;
    private Integer uploadStatus;
    private String username;

    public ExerciseRecognition() {
    }

    public ExerciseRecognition(Long id) {
        this.id = id;
    }

    public ExerciseRecognition(Long id, String type, String typeName, Long startedAt, Long finishedAt, Integer duration, Boolean isCurrent, Integer uploadStatus, String username) {
        this.id = id;
        this.type = type;
        this.typeName = typeName;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
        this.duration = duration;
        this.isCurrent = isCurrent;
        this.uploadStatus = uploadStatus;
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Long startedAt) {
        this.startedAt = startedAt;
    }

    public Long getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(Long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new object from the no-argument constructor returns false. After an insert, or after
     * reading from a row, it returns true because the DAO has set the id.
     */
    public boolean isPersisted() {
        return getId() != null;
    }

    /**
     * Only a positive duration counts as valid. For example, null gives false, 0 gives false, -5
     * gives false, and 45 gives true.
     */
    public boolean isValid() {
        Integer duration = getDuration();
        return duration != null && duration > 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order in one
     * method without the other shifts every later field into the wrong property. uploadStatus goes
     * through readIntOrDefault with 0, unlike duration, which uses readInt.
     */
    protected ExerciseRecognition(Parcel in) {
        setId(ParcelableUtils.readLong(in));
        setType(ParcelableUtils.readString(in));
        setTypeName(ParcelableUtils.readString(in));
        setStartedAt(ParcelableUtils.readLong(in));
        setFinishedAt(ParcelableUtils.readLong(in));
        setDuration(ParcelableUtils.readInt(in));
        // isCurrent comes back true only for byte 1. A value that was null when written arrives as
        // 0, so it is restored as false, not null.
        setIsCurrent(in.readByte() == 1);
        setUploadStatus(ParcelableUtils.readIntOrDefault(in, 0));
        setUsername(ParcelableUtils.readString(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.writeLong(dest, getId());
        ParcelableUtils.writeString(dest, getType());
        ParcelableUtils.writeString(dest, getTypeName());
        ParcelableUtils.writeLong(dest, getStartedAt());
        ParcelableUtils.writeLong(dest, getFinishedAt());
        ParcelableUtils.writeInt(dest, getDuration());
        // A null isCurrent is written as 0, because unboxing null in the ternary would throw
        // NullPointerException.
        if (getIsCurrent() != null) {
            dest.writeByte((byte) (getIsCurrent() ? 1 : 0));
        } else {
            dest.writeByte((byte) 0);
        }
        ParcelableUtils.writeInt(dest, getUploadStatus());
        ParcelableUtils.writeString(dest, getUsername());
    }

    /**
     * Android requires this static field to rebuild objects from a Parcel. Each rebuild delegates
     * to the protected Parcel constructor above.
     */
    public static final Parcelable.Creator<ExerciseRecognition> CREATOR = new Parcelable.Creator<ExerciseRecognition>() {
        public ExerciseRecognition createFromParcel(Parcel source) {
            return new ExerciseRecognition(source);
        }

        public ExerciseRecognition[] newArray(int size) {
            return new ExerciseRecognition[size];
        }
    };

}
