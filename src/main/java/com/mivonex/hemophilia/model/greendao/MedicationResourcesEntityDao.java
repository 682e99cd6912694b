/*
 * Maps MedicationResourcesEntity objects to the MEDICATION_RESOURCES_ENTITY table for greenDAO,
 * keyed by the string id. Both columns are NOT NULL in the schema, so the bind and read methods
 * skip the null checks that MedicationDao uses. Step 59 of MHOpenHelper creates the table through
 * createTable.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDICATION_RESOURCES_ENTITY".
 */
public class MedicationResourcesEntityDao extends AbstractDao<MedicationResourcesEntity, String> {

    public static final String TABLENAME = "MEDICATION_RESOURCES_ENTITY";

    /**
     * Properties of entity MedicationResourcesEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * VALUES is an SQL keyword; createTable wraps it in double quotes, which makes it an
         * identifier there.
         */
        public final static Property Values = new Property(1, String.class, "values", false, "VALUES");
    }


    public MedicationResourcesEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MedicationResourcesEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICATION_RESOURCES_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"VALUES\" TEXT NOT NULL );"); // 1: values
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICATION_RESOURCES_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MedicationResourcesEntity entity) {
        stmt.clearBindings();
        // Both fields are bound with bindString and no null check. Android's bindString throws on
        // null, so id and values must both be set before insert or update.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getValues());
    }

    /** @inheritdoc */
    @Override
    public String getKey(MedicationResourcesEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public MedicationResourcesEntity readEntity(Cursor cursor, int offset) {
        // No isNull checks are made, matching the NOT NULL columns; offset points at ID and offset
        // + 1 at VALUES.
        MedicationResourcesEntity entity = new MedicationResourcesEntity( //
            cursor.getString(offset), // id
            cursor.getString(offset + 1) // values
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedicationResourcesEntity entity, int offset) {
        entity.setId(cursor.getString(offset));
        entity.setValues(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MedicationResourcesEntity entity, long rowId) {
        // The text id is the key, so the SQLite row id passed in is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }
        
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
