/*
 * Lets an object expose and replace its lot numbers as a string array and be written to a Parcel.
 */
package com.mivonex.hemophilia.model.interfaces;

import android.os.Parcelable;

public interface ILotNumberContainer extends Parcelable {
    String[] getLotNumbers();
    void setLotNumber(String[] lotNumbers);
}
