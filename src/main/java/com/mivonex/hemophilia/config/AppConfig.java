/*
 * Gathers app-wide constants: the database file name, image size and dimension limits, sentinel
 * values for absent numbers and an undo time window. Some values are derived from others when the
 * class is initialized.
 */
package com.mivonex.hemophilia.config;

import com.mivonex.hemophilia.BuildConfig;
import com.mivonex.hemophilia.feed.activities.FeedActivity;

public final class AppConfig {
    public static final long CAPTURE_MAX_SIZE;
    public static final boolean DEBUG = false;
    public static final String DATABASE_NAME = "mh-hemophilia.db";
    public static final boolean TEST = BuildConfig.IS_TEST;
    public static final int DECIMAL_POSITIONS = 1;
    public static final Class MAIN_ACTIVITY = FeedActivity.class;
    public static final long MAX_IMAGE_FILE_BYTES = 2621440;
    public static int PICTURE_MAX_DIMENSION_PIXELS = 1600;
    public static int AVATAR_MAX_DIMENSION_PIXELS = 1600;
    /**
     * Evaluated once when the class loads, as min(1600 * 2, 4096) = 3200. Later changes to the
     * non-final PICTURE_MAX_DIMENSION_PIXELS do not update it.
     */
    public static final int MAX_WORKABLE_PIXELS_DIMENSION = Math.min(PICTURE_MAX_DIMENSION_PIXELS * 2, 4096);
    /**
     * -1 marks a missing number, so a real stored value must never be -1 or it will be read as
     * absent.
     */
    public static final long NULL_LONG_VALUE = -1;
    public static final int NULL_INT_VALUE = -1;
    public static final int UNDO_MILLISECONDS_TIMEFRAME = 7500;
    public static final String RECOVER_PASSWORD = "/account/password/new?email=";

    static {
        // min(2621440, 2097152) = 2097152 bytes, so captures are capped at 2 MiB, below the 2.5
        // MiB MAX_IMAGE_FILE_BYTES limit.
        CAPTURE_MAX_SIZE = Math.min(MAX_IMAGE_FILE_BYTES, 1048576 * 2);
    }

    private AppConfig() {
    }
}
