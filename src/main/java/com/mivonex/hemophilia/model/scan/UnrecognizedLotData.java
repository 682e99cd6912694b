/*
 * Carries a pair of strings through an Android Parcel. writeToParcel writes first and then second.
 * The Parcel constructor, which CREATOR calls when unparcelling, reads them back in the same
 * order.
 */
package com.mivonex.hemophilia.model.scan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import com.mivonex.hemophilia.utils.ParcelableUtils;

public class UnrecognizedLotData extends Pair<String, String> implements Parcelable {

    public UnrecognizedLotData(String first, String second) {
        super(first, second);
    }

    /**
     * The read order must mirror writeToParcel; swapping either side exchanges first and second
     * after a round trip.
     */
    private UnrecognizedLotData(Parcel in) {
        super(ParcelableUtils.readString(in), ParcelableUtils.readString(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.writeString(dest, first);
        ParcelableUtils.writeString(dest, second);
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<UnrecognizedLotData> CREATOR = new Creator<UnrecognizedLotData>() {
        @Override
        public UnrecognizedLotData createFromParcel(Parcel in) {
            return new UnrecognizedLotData(in);
        }

        @Override
        public UnrecognizedLotData[] newArray(int size) {
            return new UnrecognizedLotData[size];
        }
    };
}
