/*
 * Builds a table from each BarcodePickState ordinal to a small case number, so switch code can
 * branch on a state by index. The table is filled once, when the class loads.
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.pick.capture.BarcodePickState;

public abstract class A4 {
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$pick$capture$BarcodePickState;

    static {
        // The array is sized by the enum's value count, and any state not set below keeps 0. Each
        // store is guarded, so a constant absent at run time leaves its slot at 0 instead of
        // failing class loading.
        int[] map = new int[BarcodePickState.values().length];
        try {
            map[BarcodePickState.IGNORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BarcodePickState.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BarcodePickState.TO_PICK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[BarcodePickState.PICKED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$belritra$datacapture$barcode$pick$capture$BarcodePickState = map;
    }
}
