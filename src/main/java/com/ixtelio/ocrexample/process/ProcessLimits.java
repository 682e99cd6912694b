/*
 * Exposes a fixed maximum count of 9, the larger of 5 and 9.
 */
package com.ixtelio.ocrexample.process;

public abstract class ProcessLimits {


    private static final int MAX_COUNT = Math.max(5, 9);

    public static final int getMaxCount() {
        return MAX_COUNT;
    }


}
