/*
 * Extends the synchronizable record by appending notes after the parent's Parcel fields, and
 * reports happenedAt as its display timestamp.
 */
package com.mivonex.hemophilia.model;

import android.os.Parcel;

import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.model.interfaces.IHealthRecord;
import com.mivonex.hemophilia.utils.ParcelableUtils;

public abstract class MHHealthRecord extends MHSynchronizable implements IHealthRecord, IHealthDisplayable {
    protected CharSequence happenedAtHumanDate;

    protected MHHealthRecord(Parcel in) {
        super(in);
        // Notes are read only after super has consumed the parent's fields, matching
        // writeToParcel, which writes them after super.
        setNotes(ParcelableUtils.readString(in));
    }

    public MHHealthRecord() {
    }

    /**
     * Defaults to true for every record; subclasses may override it.
     */
    public boolean shouldTriggerAlarmSyncAfterUpdate() {
        return true;
    }

    public long getDisplayableTimestamp() {
        return getHappenedAt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeString(dest, getNotes());
    }
}
