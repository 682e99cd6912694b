/*
 * Holds the greenDAO schema at version 77 and ties its DAOs together. createAllTables and
 * dropAllTables run each DAO's static table method. The constructor registers each DAO class with
 * AbstractDaoMaster so it builds their configurations, and newSession hands that configuration map
 * and the shared database to a new DaoSession. OpenHelper and DevOpenHelper plug into Android's
 * SQLiteOpenHelper, which compares the version stored in the database file with SCHEMA_VERSION to
 * decide whether onCreate or onUpgrade runs.
 */
package com.mivonex.hemophilia.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 77): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and SQLiteOpenHelper. Raising it makes SQLiteOpenHelper
     * call onUpgrade on existing databases; for example, a file at 76 opened with 77 triggers
     * onUpgrade(db, 76, 77).
     */
    public static final int SCHEMA_VERSION = 77;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates its own table and indexes, and the ifNotExists flag is passed on
        // unchanged, so true lets this run over a partly created database.
        BleedDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        InfusionDao.createTable(db, ifNotExists);
        SkippedDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        MedicationStockDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        FeedActivityDBDao.createTable(db, ifNotExists);
        FeedActivityDeletedDao.createTable(db, ifNotExists);
        ScanResultsDao.createTable(db, ifNotExists);
        GS1ProductDao.createTable(db, ifNotExists);
        MedicationDao.createTable(db, ifNotExists);
        FactorSupplierDao.createTable(db, ifNotExists);
        ExerciseRecognitionDao.createTable(db, ifNotExists);
        MedicationResourcesEntityDao.createTable(db, ifNotExists);
        TreatmentDao.createTable(db, ifNotExists);
        LabTestDao.createTable(db, ifNotExists);
        PASurveyDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, absent tables are skipped; with false, the first missing table
        // throws and the tables after it are left in place.
        BleedDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        InfusionDao.dropTable(db, ifExists);
        SkippedDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        MedicationStockDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        FeedActivityDBDao.dropTable(db, ifExists);
        FeedActivityDeletedDao.dropTable(db, ifExists);
        ScanResultsDao.dropTable(db, ifExists);
        GS1ProductDao.dropTable(db, ifExists);
        MedicationDao.dropTable(db, ifExists);
        FactorSupplierDao.dropTable(db, ifExists);
        ExerciseRecognitionDao.dropTable(db, ifExists);
        MedicationResourcesEntityDao.dropTable(db, ifExists);
        TreatmentDao.dropTable(db, ifExists);
        LabTestDao.dropTable(db, ifExists);
        PASurveyDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // AbstractDaoMaster keeps this database handle, and every session made here shares it.
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; a DAO class not listed here gets
        // no entry.
        registerDaoClass(BleedDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(InfusionDao.class);
        registerDaoClass(SkippedDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(MedicationStockDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(FeedActivityDBDao.class);
        registerDaoClass(FeedActivityDeletedDao.class);
        registerDaoClass(ScanResultsDao.class);
        registerDaoClass(GS1ProductDao.class);
        registerDaoClass(MedicationDao.class);
        registerDaoClass(FactorSupplierDao.class);
        registerDaoClass(ExerciseRecognitionDao.class);
        registerDaoClass(MedicationResourcesEntityDao.class);
        registerDaoClass(TreatmentDao.class);
        registerDaoClass(LabTestDao.class);
        registerDaoClass(PASurveyDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session, entities loaded again by key
        // come from the session's cache rather than as new objects.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to get fresh entity
        // objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)}  in {@link #onCreate(SQLiteDatabase)} -
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes SCHEMA_VERSION so the helper's version check uses this schema's number;
            // onUpgrade is left to subclasses.
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database is first created, so plain CREATE TABLE without IF NOT
         * EXISTS is enough here.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a table absent from the old schema does not abort the
            // upgrade. onCreate then rebuilds every table at the new version, and all stored rows
            // are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
