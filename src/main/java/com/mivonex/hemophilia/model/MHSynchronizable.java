/*
 * Shared logic for records synced with a remote platform. It covers Parcel reading and writing of
 * timestamps, username, platform id, upload status and a local-delete flag, plus status checks and
 * copying from another record. MHHealthRecord appends its own fields after these.
 */
package com.mivonex.hemophilia.model;

import android.os.Parcel;

import com.mivonex.hemophilia.model.interfaces.IPersistable;
import com.mivonex.hemophilia.model.interfaces.ISynchronizable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.Calendar;

public abstract class MHSynchronizable implements ISynchronizable, IPersistable {
    public abstract String getItemType();

    protected MHSynchronizable(Parcel in) {
        setUpdatedAt(ParcelableUtils.readLongOrDefault(in, 0));
        setHappenedAt(ParcelableUtils.readLongOrDefault(in, 0));
        setUsername(ParcelableUtils.readString(in));
        setPlatformId(ParcelableUtils.readInt(in));
        setUploadStatus(ParcelableUtils.readIntOrDefault(in, 0));
        setIsDeletedLocally(in.readByte() == (byte) 1);
    }

    public MHSynchronizable() {
    }

    @Override
    public boolean isSynchronized() {
        // Only upload status 5 counts as synchronized; any other value, including 0, does not.
        return getUploadStatus() == 5;
    }

    @Override
    public boolean hasPlatformId() {
        // A null, zero or negative platform id means no remote copy, and isInRemote applies the
        // identical test.
        return getPlatformId() != null && getPlatformId().intValue() > 0;
    }

    @Override
    public boolean isInRemote() {
        return getPlatformId() != null && getPlatformId().intValue() > 0;
    }

    /**
     * Sets happenedAt to now only while it is still 0, so an explicit event time is kept.
     * updatedAt is always refreshed. Both are in whole seconds.
     */
    public void touchTimestamps() {
        long nowTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
        if (getHappenedAt() == 0) {
            setHappenedAt(nowTimestamp);
        }
        setUpdatedAt(nowTimestamp);
    }

    protected void updateFromMHSynchronizable(MHSynchronizable that) {
        setUpdatedAt(that.getUpdatedAt());
        setHappenedAt(that.getHappenedAt());
        setUsername(that.getUsername());
        setPlatformId(that.getPlatformId());
        setUploadStatus(that.getUploadStatus());
        // The local-delete flag is cleared rather than copied, so the updated record is never left
        // marked as deleted.
        setIsDeletedLocally(false);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getUpdatedAt());
        dest.writeLong(getHappenedAt());
        ParcelableUtils.writeString(dest, getUsername());
        // A null platform id is written as -1, which hasPlatformId would treat the same as a
        // missing id.
        dest.writeInt(getPlatformId() != null ? getPlatformId().intValue() : -1);
        ParcelableUtils.writeInt(dest, getUploadStatus());
        dest.writeByte((byte) (getIsDeletedLocally() ? 1 : 0));
    }
}
