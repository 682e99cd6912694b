/*
 * Accepts a plain alphanumeric barcode as a lot number only. Medication, dose and expiry stay null
 * after the base reset.
 */
package com.mivonex.hemophilia.model.scan.matchers;

import android.content.Context;

import java.util.regex.Pattern;

public class BarcodeScanMatcher extends AbstractScanMatcher {

    // word characters with at least one letter and one digit
    private static final Pattern BARCODE_REGEXP = Pattern.compile("^(?=\\w*[A-Za-z])(?=\\w*[0-9])(\\w+)$");

    @Override
    public boolean handleResult(Context context, String barcode) {

        super.handleResult(context, barcode);

        boolean matched = false;

        // For example, "AB123" is stored as the lot, while "12345" (no letter) or "AB-12" (hyphen
        // is not a word character) is rejected.
        if (barcode != null && !barcode.isEmpty() && BARCODE_REGEXP.matcher(barcode).matches()) {
            mLotNumber = barcode;
            matched = true;
        }

        return matched;
    }

}
