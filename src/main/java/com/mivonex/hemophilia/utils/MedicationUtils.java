/*
 * Keeps the local medication catalogue in the greenDAO database and the time of the last catalogue
 * sync in a private preferences file. shouldUpdateMedications reads both stores to decide whether
 * a refresh is due, touchLastSync is meant to be called after a sync to record it, and clear wipes
 * both. The unit helpers normalise and localise dose-unit keys.
 */
package com.mivonex.hemophilia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.Medication;
import com.mivonex.hemophilia.model.greendao.MedicationDao;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Calendar;
import java.util.List;

public final class MedicationUtils {
    private static final String PREFS_FILENAME = "medication_preferences";
    private static final String TIMESTAMP_KEY = "timestamp";

    /**
     * 1000 × 60 × 60 × 24 × 7 = 604,800,000, which still fits in an int.
     */
    public static final int REFRESH_MEDICATIONS_INTERVAL_MILLIS = 1000 * 60 * 60 * 24 * 7;  // 7 days of milliseconds

    private static SharedPreferences getPrefs(Context context) {
        return getPrefs(context, PREFS_FILENAME);
    }

    private static SharedPreferences getPrefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private MedicationUtils() {}

    public static void clear(Context context) {
        getPrefsEditor(context).clear().apply();
        // Clears both the timestamp and every medication row, so the next shouldUpdateMedications
        // call sees "never synced" and returns true.
        MHGreenDao.getDaoSession(context).getMedicationDao().deleteAll();
    }

    public static Medication getMedicationByName(Context context, String name) {
        // The name is passed as the primary key, so the lookup matches a name exactly and returns
        // null when there is no such row.
        return MHGreenDao.getDaoSession(context).load(Medication.class, name);
    }

    private static List<Medication> getMedications(Context context) {
        AbstractDaoSession daoSession = MHGreenDao.getDaoSession(context);
        String IS_PUBLIC = MedicationDao.Properties.IsPublic.columnName;
        String name = MedicationDao.Properties.Name.name;
        // Only rows flagged public are returned, sorted by name without regard to case, so "alpha"
        // comes before "Beta".
        return daoSession.queryRaw(Medication.class,
                "where " + IS_PUBLIC + " == 1 " +
                " ORDER BY " + name + " COLLATE NOCASE ASC;"
        );
    }

    public static List<Medication> getMedicationsSorted(Context context) {
        return getMedications(context);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static boolean hasMedications(Context context) {
        // Counts public rows with a limit of one, so the result is true as soon as any public
        // medication exists.
        long count = MHGreenDao.getDaoSession(context)
            .getMedicationDao()
            .queryBuilder()
            .where(MedicationDao.Properties.IsPublic.eq(true))
            .limit(1)
            .buildCount()
            .count();
        return count > 0;
    }

    public static long lastSyncMillis(Context context) {
        // Returns 0 when no sync has ever been recorded, which shouldUpdateMedications treats as
        // "never synced".
        return getPrefs(context).getLong(TIMESTAMP_KEY, 0L);
    }

    /**
     * A null or empty key, and "units" or "iu" in any case, all map to the localised IU label. Any
     * other key is returned unchanged, so "mg" stays "mg".
     */
    public static String localizeUnitShort(Context context, String unitKey) {
        if (unitKey == null || unitKey.isEmpty()) {
            return context.getString(R.string.units_i_u);
        }
        if (unitKey.equalsIgnoreCase("units") || unitKey.equalsIgnoreCase("iu")) {
            return context.getString(R.string.units_i_u);
        }
        return unitKey;
    }

    public static boolean shouldUpdateMedications(Context context) {
        long lastSync = MedicationUtils.lastSyncMillis(context);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long thresholdTime = currentTime - MedicationUtils.REFRESH_MEDICATIONS_INTERVAL_MILLIS;
        if (lastSync <= 0) {  // We've never synced medications, so we should do so now
            return true;
        }
        else if (lastSync <= thresholdTime) {  // Last sync was too long ago and we should re-sync
            return true;
        } else return MedicationUtils.getMedications(context).isEmpty();
    }

    public static String toUnitsKey(String units) {
        if (units == null || units.isEmpty()) {
            units = "iu";
        }
        // Matching is case-sensitive. "Milligrams" or "mg" give "mg", but "MG" or any unknown text
        // falls to the default "iu", as does null or empty input.
        switch (units) {
            case "Micrograms":
            case "mcg":
                return "mcg";
            case "Milligrams":
            case "mg":
                return "mg";
            case "Grams":
            case "g":
                return "g";
            default:
                return "iu";
        }

    }

    public static void touchLastSync(Context context) {
        Long currMillis = Calendar.getInstance().getTimeInMillis();
        // apply() writes in the background, so a read made right after this call still sees the
        // new value in memory, but the write may not yet be on disk.
        getPrefsEditor(context).putLong(TIMESTAMP_KEY, currMillis).apply();
    }
}
