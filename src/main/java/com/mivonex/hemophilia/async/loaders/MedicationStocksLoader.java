/*
 * Loads the active user's medication stocks on a background thread. A single greenDAO query
 * returns rows whose IsDeletedLocally flag is 0 and whose username matches, sorted by medication
 * name in ascending order.
 */
package com.mivonex.hemophilia.async.loaders;

import android.content.Context;

import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.MedicationStock;
import com.mivonex.hemophilia.model.greendao.MedicationStockDao;

import java.util.List;

public class MedicationStocksLoader extends androidx.loader.content.AsyncTaskLoader<List<MedicationStock>> {

    final String activeUsername;

    @Override
    public List<MedicationStock> loadInBackground() {
        return MHGreenDao.getDaoSession(getContext()).getMedicationStockDao()
                .queryBuilder()
                .where(
                        MedicationStockDao.Properties.IsDeletedLocally.eq(0),
                        MedicationStockDao.Properties.Username.eq(activeUsername)
                )
                .orderAsc(MedicationStockDao.Properties.Medication)
                .build()
                .forCurrentThread()
                .list();
    }

    public MedicationStocksLoader(Context context, String activeUsername) {
        super(context);
        this.activeUsername = activeUsername;
    }


    @Override
    protected void onStartLoading() {
        // Every start reloads from the database, because no earlier result is kept.
        forceLoad();
    }
}
