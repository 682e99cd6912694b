/*
 * Groups integer request-type codes as static constants in a class that cannot be instantiated;
 * all the values differ, so an int matched against them selects at most one name.
 */
package com.mivonex.hemophilia.data.requestmanager;

/**
 * A simple Constants Manager used for request identifiers
 */
public final class RequestFactory {

    /**
     * Private and empty, so no instance can be made; only the static fields are meant to be used.
     */
    private RequestFactory()
    {
    }

    /**
     * Hexadecimal and decimal forms are mixed: 0x28 is 40, 0x32 is 50 and 0x3C is 60, so every hex
     * code stays below 70 and clashes with no decimal code; check any new value against both
     * forms.
     */
    public static final int REQUEST_TYPE_GCM_REGISTER = 1000;
    public static final int REQUEST_TYPE_EDIT_CREATE_ACCOUNT = 0x3;
    public static final int REQUEST_TYPE_GET_ACCOUNT = 0x4;
    public static final int REQUEST_TYPE_LOGOUT = 0x2;
    public static final int REQUEST_TYPE_GET_ALL_ACCOUNTS = 0x06;
    public static final int REQUEST_TYPE_GET_CONTACTS = 0x28;
    public static final int REQUEST_TYPE_ADD_CONTACT = 0x32;
    public static final int REQUEST_TYPE_REMOVE_CONTACT = 0x33;
    public static final int REQUEST_TYPE_GET_STOCKS = 0x3C;
    public static final int REQUEST_TYPE_CRUD_STOCK = 0x3D;
    public static final int REQUEST_TYPE_GET_MESSAGES = 0x2B;
    public static final int REQUEST_TYPE_FLAG_MESSAGE_AS_READ = 0x2D;
    public static final int REQUEST_TYPE_CREATE_MESSAGE = 0x2C;
    public static final int REQUEST_TYPE_SEND_REPORT = 80;
    public static final int REQUEST_TYPE_ASK_FOR_REFILL = 81;
    public static final int REQUEST_NOTHING_TO_REPORT = 83;
    public static final int REQUEST_TYPE_GET_MEDICATIONS = 70;
    public static final int REQUEST_UPLOAD_UNKNOWN_SCAN_LOTS = 71;
    public static final int REQUEST_TYPE_ADD_FACTOR_SUPPLIER = 73;
    public static final int REQUEST_TYPE_ADD_GET_SUPPLIERS = 74;
    public static final int REQUEST_TYPE_CLEANUP_EXERCISE = 76;
    public static final int REQUEST_TYPE_CREATE_UPDATE_EXERCISE = 75;
}
