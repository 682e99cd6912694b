// Stand-in for the Belritra barcode-scanning SDK (com.belritra.datacapture, not available): a
// length of time. Written from the app's callers.
package com.belritra.datacapture.core.time;

public class TimeInterval {

    public static TimeInterval millis(long millis) {
        return new TimeInterval(millis);
    }

    private final long millis;

    private TimeInterval(long millis) {
        this.millis = millis;
    }
}
