/*
 * Keeps one process-wide greenDAO DaoSession, built lazily from an MHOpenHelper over either the
 * named database file or an in-memory database. Callers can close and drop it so that the next
 * request opens a fresh one.
 */
package com.mivonex.hemophilia.db;

import android.content.Context;

import com.mivonex.hemophilia.model.greendao.DaoMaster;
import com.mivonex.hemophilia.model.greendao.DaoSession;
import com.mivonex.hemophilia.model.greendao.MHOpenHelper;

public class MHGreenDao {

    /**
     * Volatile so that the unlocked null checks see a session that another thread has fully
     * published.
     */
    private volatile static DaoSession mDaoSession;

    public static DaoSession getDaoSession(Context context){
        return getDaoSession(context, false);
    }

    private static DaoSession getDaoSession(Context context, boolean isInMemory) {
        // Double-checked locking: the first request decides the database, so a later
        // getInMemorySession call returns the file-backed session if that one already exists.
        if (mDaoSession == null) {
            synchronized (MHGreenDao.class) {
                if (mDaoSession == null) {
                    DaoMaster.OpenHelper helper = MHGreenDao.createHelper(context, isInMemory);
                    DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
                    mDaoSession = daoMaster.newSession();
                }
            }
        }
        return mDaoSession;
    }

    private MHGreenDao(){}

    private static DaoMaster.OpenHelper createHelper(Context context, boolean inMemory){
        if (inMemory){
            // a null database name makes the helper open an in-memory database
            return new MHOpenHelper(context.getApplicationContext(), null, null);
        }
        return new MHOpenHelper(context.getApplicationContext(), "mh-hemophilia.db", null);
    }

    public static DaoSession getInMemorySession(Context context){
        return getDaoSession(context, true);
    }

    public static void resetDaoSession() {
        if (mDaoSession != null) {
            synchronized (MHGreenDao.class) {
                if (mDaoSession != null) {
                    // Closes the underlying database before clearing the field, so the next
                    // getDaoSession call reopens it.
                    mDaoSession.getDatabase().close();
                    mDaoSession = null;
                }
            }
        }
    }
}
