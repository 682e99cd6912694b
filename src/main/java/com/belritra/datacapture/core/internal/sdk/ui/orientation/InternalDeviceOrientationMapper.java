/*
 * A single shared instance maps a pair of integer codes, rotation and orientation, either to a
 * natural-orientation code or to a DeviceOrientation. Both methods only match rotation values 1
 * and 2, so any other rotation falls through to their defaults.
 */
package com.belritra.datacapture.core.internal.sdk.ui.orientation;

import com.belritra.datacapture.core.ui.orientation.DeviceOrientation;

public final class InternalDeviceOrientationMapper {
    public static final InternalDeviceOrientationMapper INSTANCE =
        new InternalDeviceOrientationMapper();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private InternalDeviceOrientationMapper() {}

    /**
     * Returns 2 for exactly four pairs: (2,2), (1,3), (2,0) and (1,1). Every other pair returns 1.
     * These are the same pairs that getDeviceOrientation maps to a landscape value.
     */
    public final int getDeviceNaturalOrientation(int rotation, int orientation) {
        if ((rotation == 2 && orientation == 2) || (rotation == 1 && orientation == 3)) {
            return 2;
        }
        return ((rotation == 2 && orientation == 0) || (rotation == 1 && orientation == 1)) ? 2 : 1;
    }

    public final DeviceOrientation getDeviceOrientation(int rotation, int orientation) {
        // The pairs are checked in this order: (1,0) and (2,3) give portrait, (2,0) and (1,1) give
        // landscape right, (1,2) and (2,1) give upside down, and (2,2) and (1,3) give landscape
        // left. Any other pair, such as (0,0), gives portrait.
        return ((rotation == 1 && orientation == 0) || (rotation == 2 && orientation == 3))
                ? DeviceOrientation.PORTRAIT
                : ((rotation == 2 && orientation == 0) || rotation == 1 && orientation == 1)
                        ? DeviceOrientation.LANDSCAPE_RIGHT
                        : ((rotation == 1 && orientation == 2) || (rotation == 2 && orientation == 1))
                                ? DeviceOrientation.PORTRAIT_UPSIDE_DOWN
                                : ((rotation == 2 && orientation == 2) || (rotation == 1 && orientation == 3))
                                        ? DeviceOrientation.LANDSCAPE_LEFT
                                        : DeviceOrientation.PORTRAIT;
    }
}
