/*
 * Health record base that adds the photo container contract and otherwise relies fully on
 * MHHealthRecord, including for Parcel reading.
 */
package com.mivonex.hemophilia.model;

import android.os.Parcel;

import com.mivonex.hemophilia.model.interfaces.IPhotoContainer;

public abstract class HealthRecordWithPhotos extends MHHealthRecord implements IPhotoContainer {
    public HealthRecordWithPhotos(Parcel in) {
        super(in);
    }

    public HealthRecordWithPhotos() {
    }
}
