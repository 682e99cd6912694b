/*
 * Parses a barcode made of four comma-separated fields into medication name, dose, lot number and
 * expiry date. handleResult resets the inherited fields and passes non-empty input to
 * processBarcode. processBarcode matches the fields by position, trims them, converts the dose
 * with parseDouble and turns the expiry into yyyy-MM-dd with toIsoDate. The scan counts as matched
 * when a lot, a medication name or a positive dose was read.
 */
package com.mivonex.hemophilia.model.scan.matchers;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommaScanMatcher extends AbstractScanMatcher {

    private static final String TAG = CommaScanMatcher.class.getSimpleName();

    /**
     * Requires exactly four non-empty fields with no commas inside them. A fifth comma or an empty
     * field, as in "a,,b,c", fails the match.
     */
    private static final Pattern BIOVERATIV_REGEXP =
            Pattern.compile("^([^,]+),([^,]+),([^,]+),([^,]+)$");

    /**
     * Null or whitespace-only input becomes null, so a blank lot reads as absent.
     */
    private String nullIfEmpty(String string) {
        if (string != null && !string.trim().isEmpty())  {
            return string.trim();
        } else {
            return null;
        }
    }

    /**
     * Null becomes "" and non-empty input is trimmed, so callers can test isEmpty without a null
     * check.
     */
    private String orEmpty(String string) {
        if (string != null && !string.isEmpty())  {
            return string.trim();
        } else {
            return "";
        }
    }

    /**
     * Returns 0 for null, empty or unparsable text instead of throwing, so a zero result also
     * stands for bad input.
     */
    public static double parseDouble(String string) {
        if (string != null && !string.isEmpty()) {
            try {
                return Double.parseDouble(string);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return 0;
    }

    // Converts "mm/yyyy" or "yyyy/mm" -> "yyyy-MM-dd"
    private String toIsoDate(String expDate) {
        if (expDate != null && !expDate.isEmpty()) {
            try {
                // Any run of non-digits separates the parts, so "06/2026", "06-2026" and "06.2026"
                // split alike.
                String[] dateParts =  expDate.split("\\D+");
                if (dateParts.length < 2) {
                    return null;
                }
                // The first part is read as the year only when it exceeds 12 and the second part
                // fits a month. So "2026/06" gives month 06 and year 2026, while "06/26" keeps the
                // first part as the month.
                boolean firstIsMonth = ! (Integer.parseInt(dateParts[0]) > 12
                        && Integer.parseInt(dateParts[1]) <= 12);
                String monthStr = firstIsMonth ? dateParts[0] : dateParts[1];
                String yearStr = firstIsMonth ? dateParts[1] : dateParts[0];

                int year, month, day;
                Calendar calendar = Calendar.getInstance();
                year = Integer.parseInt(yearStr);
                // two-digit years are taken as 20yy
                if (yearStr.length() <= 2) {
                    year += 2000;
                }
                month = Integer.parseInt(monthStr) - 1;
                // Calendar months are zero-based. Setting noon on day 1 of that month lets
                // getActualMaximum report its length, so "02/2028" becomes "2028-02-29" and
                // "06/2026" becomes "2026-06-30".
                calendar.set(year, month, 1, 12, 0, 0);
                day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
            } catch (Exception e) {
                // Non-numeric parts make parseInt throw. The error is logged and the expiry is
                // left null.
                Log.e(TAG, e.toString());
                // Parse errors ignored
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean handleResult(Context ctx, String barcode) {
        super.handleResult(ctx, barcode);

        if (barcode != null && ! barcode.isEmpty()) {
            return processBarcode(ctx, barcode);
        }

        return false;
    }

    public boolean processBarcode(Context context, String barcode) {
        // The reset is repeated here, so processBarcode can be called directly without keeping
        // values from an earlier scan.
        super.handleResult(context, barcode);

        if (barcode == null || barcode.isEmpty()) {
            return false;
        }

        // Quick pre-check before the regex, since input without a comma can never hold four
        // fields.
        if (!barcode.contains(",")) {
            return false;
        }

        Matcher matcher = BIOVERATIV_REGEXP.matcher(barcode);
        if (!matcher.matches()) {
            return false;
        }

        // The fields are positional: medication, dose, lot, expiry. For example, "Drug, 1 000
        // ,AB12, 06/2026" yields "Drug", 1000.0, "AB12" and "2026-06-30".
        mMedication = orEmpty(matcher.group(1));
        mLotNumber = nullIfEmpty(matcher.group(3));
        mExpirationDate = toIsoDate(nullIfEmpty(matcher.group(4)));
        // Inner spaces are removed so that grouped digits such as "1 000" parse as 1000.
        String doseStr = orEmpty(matcher.group(2)).replace(" ", "");
        // An all-blank dose field leaves mDose null. Unparsable text gives 0.0 through
        // parseDouble.
        mDose = doseStr.isEmpty() ? null : parseDouble(doseStr);

        // && binds tighter than ||, so a dose counts only when it is present and above zero. A
        // barcode with a blank lot, a blank medication and a dose of 0 or unparsable is rejected.
        if (mLotNumber != null || !mMedication.isEmpty() || mDose != null && mDose > 0) {
            return true;
        } else {
            return false;
        }
    }
}
