package com.mivonex.hemophilia.utils;

/**
 * Holds no behaviour; it only declares this constant key string.
 */
public final class PowerUtilsKt {

    private static final String settingSkipAutostartCheck = "settingSkipAutostartCheck";

}
