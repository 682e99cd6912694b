/*
 * Parses a GS1 element string from a scanned barcode into the matcher's medication, lot, serial,
 * dose and expiry fields. handleResult clears the inherited state and hands non-empty input to
 * processBarcode. processBarcode walks the string one application identifier at a time, cutting
 * each recognised element off the front until the string is used up or an unknown prefix appears.
 * A scan is matched only when a GTIN was found; the collected values are then stored, the expiry
 * normalised and the medication looked up from the GTIN. Any exception during parsing yields
 * false.
 */
package com.mivonex.hemophilia.model.scan.matchers;

import android.content.Context;
import android.util.Log;

import com.mivonex.hemophilia.gs1.GS1ProductUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GS1ScanMatcher extends AbstractScanMatcher {

    public static final String TAG = GS1ScanMatcher.class.getSimpleName();

    public static final String ASCII_GROUP_SEPARATOR = Character.toString((char) 0x1d);

    /**
     * GTIN (01 or 02) and expiry (17) values have fixed lengths and are cut by count. The other
     * identifiers are variable length and are cut by regex.
     */
    public static final int GS1_GTIN_LENGTH = 14;
    public static final String GROUP_INDICATOR_GTIN = "01";

    public static final String GROUP_INDICATOR_GTIN_2 = "02";

    public static final String GROUP_INDICATOR_LOT_NUMBER = "10";

    public static final String GROUP_INDICATOR_SERIAL = "21";

    public static final int GS1_EXPDATE_LENGTH = 6;
    public static final String GROUP_INDICATOR_EXP_DATE = "17";

    /**
     * A four-digit identifier, so it is compared against prefix4 rather than the two-character
     * prefix.
     */
    public static final String GROUP_INDICATOR_DOSE = "7004";

    /**
     * A three-digit identifier compared against prefix3. Its value goes into the same serial slot
     * as identifier 21, so whichever appears later wins.
     */
    public static final String GROUP_INDICATOR_SERIAL_SECONDARY = "250";

    // Converts "yymmdd" (YYMMDD) -> "yyyy-MM-dd"
    private String toIsoDate(String expDate) {
        if (expDate != null && expDate.length() >= 4) {
            try {
                int year, month, day;
                Calendar calendar = Calendar.getInstance();
                // The year is always taken as 20yy. For example, "251231" gives year 2025, month
                // 12 and day 31, which becomes "2025-12-31".
                year = Integer.parseInt(expDate.substring(0, 2)) + 2000;
                month = Integer.parseInt(expDate.substring(2, 4));
                // With only four characters, the day placeholder exceeds every month length, so
                // the clamp below turns it into the last day of the month, e.g. "2502" becomes
                // "2025-02-28".
                day = expDate.length() >= 6 ? Integer.parseInt(expDate.substring(4, 6)) : 666;
                // Calendar months are zero-based, hence month - 1. Positioning on day 1 lets
                // getActualMaximum report the length of that month.
                calendar.set(year, month - 1, 1, 12, 0, 0);

                // clamp the day to the last day of the month; day 00 means the last day
                day = day == 0 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        : Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // month is still the one-based value parsed from the text, so it is formatted
                // as-is. For example, "250600" becomes "2025-06-30".
                return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
            } catch (Exception e) {
                // Non-numeric parts make parseInt throw. The error is logged and null becomes the
                // expiry.
                Log.e(TAG, e.toString());
                // Parse errors ignored
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean handleResult(Context context, String gs1barcode) {
        // The base call resets all parsed fields first, so nothing from an earlier scan survives a
        // failed match.
        super.handleResult(context, gs1barcode);
        return gs1barcode != null && !gs1barcode.isEmpty() && processBarcode(context, gs1barcode);

    }


    /**
     * processBarcode does not reset fields itself. When called directly after an earlier scan, the
     * dose and medication from that scan remain unless this parse sets them.
     */
    public boolean processBarcode(Context context, String gs1barcode){

        if (gs1barcode == null || gs1barcode.isEmpty()) {
            return false;
        }

        // Elements are collected into locals and copied to the fields only after the loop, so a
        // parse that throws midway leaves the fields untouched.
        String gtin = "";
        String doseStr = "";
        String expDate = "";
        String lotNumber = "";
        String serial = "";
        boolean finished = false;

        try {
            String prefix, prefix3, prefix4;
            boolean leadingAscii;
            while (gs1barcode != null && gs1barcode.length() > 0 && !finished) {
                // A group separator may precede an element. When present, every index below is
                // shifted by one to skip it.
                leadingAscii = gs1barcode.charAt(0) == ASCII_GROUP_SEPARATOR.charAt(0);
                prefix = gs1barcode.substring(leadingAscii ? 1 : 0, (leadingAscii ? 1 : 0) + 2);
                prefix3 = gs1barcode.substring(leadingAscii ? 1 : 0, (leadingAscii ? 1 : 0) + 3);
                prefix4 = gs1barcode.substring(leadingAscii ? 1 : 0, (leadingAscii ? 1 : 0) + 4);
                if (GROUP_INDICATOR_GTIN.equals(prefix) || GROUP_INDICATOR_GTIN_2.equals(prefix)) {
                    // For example, "01" followed by 14 digits and then "17251231" stores those 14
                    // digits and leaves "17251231" for the next pass.
                    gtin = gs1barcode.substring((leadingAscii ? 1 : 0) + 2, (leadingAscii ? 1 : 0) + 2 + GS1_GTIN_LENGTH);
                    gs1barcode = gs1barcode.substring((leadingAscii ? 1 : 0) + 2 + GS1_GTIN_LENGTH);
                } else if (GROUP_INDICATOR_EXP_DATE.equals(prefix)) {
                    expDate = gs1barcode.substring((leadingAscii ? 1 : 0) + 2, (leadingAscii ? 1 : 0) + 2 + GS1_EXPDATE_LENGTH);
                    gs1barcode = gs1barcode.substring((leadingAscii ? 1 : 0) + 2 + GS1_EXPDATE_LENGTH);
                } else if (GROUP_INDICATOR_DOSE.equals(prefix4)) {
                    // Group 1 is the identifier and group 2 the value up to the first non-word
                    // character, such as the group separator. Group 3 is the rest after any
                    // separators.
                    Pattern regex = Pattern.compile("\\W*(\\d{4})(\\w*)\\W*([\\w,\\W]*)");
                    Matcher matcher = regex.matcher(gs1barcode);
                    if (matcher.matches()) {
                        // For example, "7004500", then a separator, then "10AB1" gives the dose
                        // text "500" and leaves "10AB1".
                        doseStr = matcher.group(2);
                        gs1barcode = matcher.group(3);
                    }
                } else if (GROUP_INDICATOR_LOT_NUMBER.equals(prefix)) {
                    Pattern regex = Pattern.compile("\\W*(\\d{2})(\\w*)\\W*([\\w,\\W]*)");
                    Matcher matcher = regex.matcher(gs1barcode);
                    if (matcher.matches()) {
                        // For example, "10LOT42" at the end of the string gives the lot "LOT42"
                        // and an empty remainder, which ends the loop.
                        lotNumber = matcher.group(2);
                        gs1barcode = matcher.group(3);
                    }
                } else if (GROUP_INDICATOR_SERIAL.equals(prefix)) {
                    Pattern regex = Pattern.compile("\\W*(\\d{2})(\\w*)\\W*([\\w,\\W]*)");
                    Matcher matcher = regex.matcher(gs1barcode);
                    if (matcher.matches()) {
                        serial = matcher.group(2);
                        gs1barcode = matcher.group(3);
                    }
                } else if (GROUP_INDICATOR_SERIAL_SECONDARY.equals(prefix3)) {
                    Pattern regex = Pattern.compile("\\W*(\\d{3})(\\w*)\\W*([\\w,\\W]*)");
                    Matcher matcher = regex.matcher(gs1barcode);
                    if (matcher.matches()) {
                        serial = matcher.group(2);
                        gs1barcode = matcher.group(3);
                    }
                } else {
                    // An unrecognised identifier stops the walk; elements read before it are kept.
                    finished = true;
                }
            }

            // Without a GTIN the scan is rejected even if lot, dose or expiry were read.
            if (!gtin.isEmpty()) {
                if (!doseStr.isEmpty()) {
                    try {
                        // An unparsable dose is only logged, and mDose keeps the null left by the
                        // reset.
                        mDose = Double.parseDouble(doseStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                mSerialNumber = serial;
                mLotNumber = lotNumber;
                // A missing expiry element leaves expDate empty, which toIsoDate turns into null.
                setExpirationDate(toIsoDate(expDate));

                // Without a Context the medication lookup is skipped, but the scan still counts as
                // matched.
                if (context != null) {
                    setMedication(GS1ProductUtils.searchGTINMedication(context, gtin));
                }
                return true;
            }

            return false;
        } catch (Exception e) {
            // Parsing error, do nothing
            return false;
        }

    }

}
