/*
 * Builds Feedback for two events that differ only in their sound resource. Each flag switches on
 * its part, and a false flag passes null for that part.
 */
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.core.common.feedback.Feedback;
import com.belritra.datacapture.core.common.feedback.ResourceSound;
import com.belritra.datacapture.core.common.feedback.Vibration;

public abstract class I4 {
    public static Feedback a(boolean sound, boolean vibration) {
        // Feedback takes vibration first and sound second, the reverse of the parameter order.
        // With both flags false, both parts are null.
        return new Feedback(vibration ? Vibration.Companion.defaultVibration() : null,
                sound ? new ResourceSound(R.raw.sc_barcode_count_success) : null);
    }

    public static Feedback b(boolean sound, boolean vibration) {
        return new Feedback(vibration ? Vibration.Companion.defaultVibration() : null,
                sound ? new ResourceSound(R.raw.sc_barcode_find_found) : null);
    }
}
