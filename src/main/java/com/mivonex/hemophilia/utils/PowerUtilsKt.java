package com.mivonex.hemophilia.utils;

/**
 * Holds the preference key PowerUtils stores the user's "don't show again" choice under.
 */
public final class PowerUtilsKt {

    static final String settingSkipAutostartCheck = "settingSkipAutostartCheck";

}
