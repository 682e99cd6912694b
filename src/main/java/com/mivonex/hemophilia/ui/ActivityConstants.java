/*
 * Intent extra keys and start-reason strings used by activities, kept as static constants.
 */
package com.mivonex.hemophilia.ui;

public final class ActivityConstants {
    public static final String EXTRA_ACTIVITY_FOR_USER = "EXTRA_ACTIVITY_FOR_USER";
    public static final String EXTRA_ACTIVITY_IS_EXTERNAL_LOGIN = "EXTRA_ACTIVITY_IS_EXTERNAL_LOGIN";
    public static final String EXTRA_HIDE_BOTTOM_MENU_AFTER_REGISTER = "EXTRA_HIDE_BOTTOM_MENU_AFTER_REGISTER";
    public static final String EXTRA_START_REASON = "EXTRA_START_REASON";
    /**
     * The only instance, since the constructor is private; the constants are static and do not
     * need it.
     */
    public static final ActivityConstants INSTANCE = new ActivityConstants();
    public static final String REASON_APP_START = "AppStart";
    public static final String REASON_LOGIN = "Login";
    public static final String REASON_SIGNUP = "SignUp";

    private ActivityConstants() {
    }
}
