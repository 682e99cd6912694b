/*
 * Loads the active user's distinct medications, each with its units, on a background thread from
 * the locally stored treatments. It runs one greenDAO query for treatments whose IsDeletedLocally
 * flag is 0 and whose username matches the active user. The rows come sorted by medication name in
 * descending order. The loop then drops repeated names, so the list keeps that descending order.
 */
package com.mivonex.hemophilia.async.loaders;

import android.content.Context;

import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.Medication;
import com.mivonex.hemophilia.model.greendao.Treatment;
import com.mivonex.hemophilia.model.greendao.TreatmentDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MedicationLoader extends androidx.loader.content.AsyncTaskLoader<List<Medication>> {

    final String activeUsername;

    @Override
    public List<Medication> loadInBackground() {
        final List<Treatment> all = MHGreenDao.getDaoSession(getContext())
                .getTreatmentDao()
                .queryBuilder()
                .where(
                        TreatmentDao.Properties.IsDeletedLocally.eq(0),
                        TreatmentDao.Properties.Username.eq(activeUsername)
                )
                .orderDesc(TreatmentDao.Properties.Medication)
                .build()
                .forCurrentThread()
                .list();

        // The set tracks names already emitted, so each check is constant time. The list is sized
        // for the worst case, where every treatment has a different medication.
        final List<Medication> result = new ArrayList<>(all.size());
        final Set<String> distinctHash = new HashSet<>();

        for (Treatment element : all) {
            final String medicationName = element.getMedication();
            // Only the first treatment returned for a name supplies the units. For rows named "B",
            // "A", "A", the result is B, then A with the units of the first A row.
            if (!distinctHash.contains(medicationName)) {
                result.add(new Medication(medicationName, element.getMedicationUnits()));
                distinctHash.add(medicationName);
            }
        }

        return result;
    }

    public MedicationLoader(Context context, String activeUsername) {
        super(context);
        this.activeUsername = activeUsername;
    }

    @Override
    protected void onStartLoading() {
        // There is no cached result, so every start runs the query again.
        forceLoad();
    }
}
