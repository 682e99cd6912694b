/*
 * Holds the values a barcode scan yields (medication, lot, serial, dose and expiry) for subclasses
 * to fill. Each subclass's handleResult first calls this base version, which wipes every field.
 * The subclass then parses the input and writes the fields directly.
 */
package com.mivonex.hemophilia.model.scan.matchers;

import android.content.Context;

public abstract class AbstractScanMatcher {

    public static final String ASCII_GROUP_SEPARATOR = Character.toString((char) 0x1d);

    protected String mMedication;
    /**
     * Package-private, so matchers in this package assign lot, serial and dose directly, without
     * setters.
     */
    String mLotNumber;
    String mSerialNumber;
    Double mDose;
    protected String mExpirationDate;
    private String mScanResult;

    public Double getDose(){
        return mDose;
    }

    public String getMedication(){
        return mMedication;
    }

    public String getLotNumber(){
        return mLotNumber;
    }

    public void setMedication(String medication){
        this.mMedication = medication;
    }

    public void setExpirationDate(String expirationDate){
        this.mExpirationDate = expirationDate;
    }

    public String getExpirationDate(){
        return this.mExpirationDate ;
    }

    private void clearResult(){
        mMedication = null;
        mLotNumber = null;
        mSerialNumber = null;
        mDose = null;
        mExpirationDate = null;
    }

    public String scanResult(){
        return mScanResult;
    }

    /**
     * The base version matches nothing. It clears the values of the previous scan and returns
     * false, and subclasses call it before parsing.
     */
    public boolean handleResult(Context context, String result){
        clearResult();

        mScanResult = null;

        return false;
    }

}
