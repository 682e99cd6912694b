/*
 * Input filter for numeric text that caps the total length and the digits after the first '.' or
 * ','. Like any InputFilter it returns null to accept an edit unchanged and "" to reject it. A
 * separator anywhere in the current text enables the decimal checks.
 */
package com.mivonex.hemophilia.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;
    private final int maxLength;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        // Allows six characters besides the decimals; with decimalDigits 2 the limit is 8
        // characters.
        maxLength = 6 + this.decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Deletions, where nothing is inserted, are always accepted.
        if (end == start) {
            return null;
        }

        int dlen = dest.length();
        int indexPoint = -1;
        for (int i = 0; i < dlen; i++) {
            if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
                indexPoint = i;
                break;
            }
        }

        try {
            // The two +1 terms cancel, leaving current length plus inserted minus replaced.
            // Inserting one character at the end of "1234" gives 4 + 2 - 1 = 5.
            int length = dest.length() + (end - start + 1) - (dend - dstart + 1);
            if (length > maxLength) {
                return "";
            }

            if (indexPoint >= 0) {
                String result = source.toString();
                if (result.contains(".")
                        || result.contains(",")
                ) {
                    return "";
                }
                // Edits ending at or before the separator change only the integer part, so the
                // decimal limit does not apply.
                if (dend <= indexPoint) {
                    return null;
                }
                // Counts the separator plus the existing decimals. With decimalDigits 2, "12.3"
                // gives 2 and accepts a digit; "12.34" gives 3 and rejects the next one.
                int mantissaLength = dlen - indexPoint;
                if (mantissaLength <= this.decimalDigits) {
                    return null;
                } else {
                    return "";
                }
            }
        } catch (NumberFormatException ignored) {
        }

        return null;
    }
}
