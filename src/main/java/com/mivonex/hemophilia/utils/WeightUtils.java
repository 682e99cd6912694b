package com.mivonex.hemophilia.utils;

import android.content.Context;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Account;

import java.util.Locale;

/**
 * Util class responsible for all logic that needs to calculate Pound/Kg conversions
 */
public class WeightUtils {

    /**
     * Both factors are rounded, so a round trip is not exact. For example, 10 kg becomes 22.0462
     * lb, which converts back to about 9.99998 kg.
     */
    private static final float KG_TO_POUND = 2.20462f;

    private static final float POUND_TO_KG = 0.453592f;

    /**
     * List of countries using the Pound as units
     */
    private static final String[] COUNTRIES_POUNDS = {
            Locale.US.getCountry(),
            Locale.UK.getCountry(),
            "MM",
            "LR"
    };

    /**
     * Private constructor
     */
    private WeightUtils() {
    }

    public static CharSequence getWeightAbbreviation(Context context) {
        if (usePounds()) {
            return context.getString(R.string.lbs);
        } else {
            return context.getString(R.string.kg);
        }
    }

    public static Account.WEIGHT_UNIT getWeightUnit() {
        return usePounds() ? Account.WEIGHT_UNIT.POUND : Account.WEIGHT_UNIT.KILOGRAM;
    }

    /**
     * Conversion from kilogram to pound
     *
     * @param kg Weight in kg
     * @return The weight in pound.
     */
    public static float kgToPounds(float kg) {
        return kg * KG_TO_POUND;
    }

    /**
     * Conversion from pound to Kg
     *
     * @param pounds Weight in pound
     * @return The weight in kg
     */
    public static float poundsToKg(float pounds) {
        return pounds * POUND_TO_KG;
    }

    /**
     * Units follow only the default locale's country, read on every call, so a locale change
     * switches units immediately. An empty or unlisted country gives kilograms.
     */
    private static boolean usePounds() {
        String location = Locale.getDefault().getCountry();
        for (String country : COUNTRIES_POUNDS) {
            if (country.equals(location)) {
                return true;
            }
        }
        return false;
    }

}
