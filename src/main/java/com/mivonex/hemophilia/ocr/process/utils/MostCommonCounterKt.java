/*
 * Holds one public constant, a window size of five.
 */
package com.mivonex.hemophilia.ocr.process.utils;

public final class MostCommonCounterKt {
    public static final int MOST_COMMON_WINDOW = 5;
}
