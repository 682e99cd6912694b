/*
 * Looks up medication names in the local GS1Product table by cutting a fixed slice from a scanned
 * code and matching it against the NDC column. fetchMedication runs the raw query, and
 * searchGTINMedication reduces the result to the first product name or an empty string.
 */
package com.mivonex.hemophilia.gs1;

import android.content.Context;

import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.GS1Product;
import com.mivonex.hemophilia.model.greendao.GS1ProductDao;

import java.util.List;

public class GS1ProductUtils {
    private static final String PREFERENCES = "preferencesGS1ProductsList";
    public static final String PREFS_KEY_GS1_PRODUCT_LIST_VERSION = "prefsKeyGS1Version";

    /**
     * Callers must pass at least 11 characters, otherwise substring throws
     * StringIndexOutOfBoundsException. For example, "01234567890123" makes the query match NDC
     * "34567890".
     */
    public static List<GS1Product> fetchMedication(Context context, String medication) {
        // The NDC is taken from characters 3..10 of the GTIN
        medication = medication.substring(3, 11);
        // The slice is bound as a query parameter; only the column name is spliced into the where
        // clause text.
        return MHGreenDao.getDaoSession(context).queryRaw(GS1Product.class, "where " + GS1ProductDao.Properties.Ndc.columnName + "=?", medication);
    }

    public static String searchGTINMedication(Context context, String gtinNdc) {
        List<GS1Product> products = GS1ProductUtils.fetchMedication(context, gtinNdc);
        // When several rows match, only the first row's name is used. When nothing matches, an
        // empty string is returned.
        if (products != null && products.size() > 0) {
            gtinNdc = products.get(0).getName();
        } else {
            gtinNdc = "";
        }
        return gtinNdc;
    }
}
