/*
 * Maps Medication objects to the MEDICATION table for greenDAO's AbstractDao, keyed by the name
 * string. bindValues writes the fields into a statement in column order, and both readEntity
 * methods read them back from a cursor starting at an offset. The Properties positions, the CREATE
 * TABLE order, the bind indices and the cursor offsets must therefore stay in step.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDICATION".
 */
public class MedicationDao extends AbstractDao<Medication, String> {

    public static final String TABLENAME = "MEDICATION";

    /**
     * Properties of entity Medication.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the cursor offsets in readEntity; true
         * marks NAME as the primary key.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Units = new Property(1, String.class, "units", false, "UNITS");
        public final static Property UnitsAlias = new Property(2, String.class, "unitsAlias", false, "UNITS_ALIAS");
        public final static Property ScanGroup = new Property(3, String.class, "scanGroup", false, "SCAN_GROUP");
        public final static Property IsPublic = new Property(4, Boolean.class, "isPublic", false, "IS_PUBLIC");
    }

    public MedicationDao(DaoConfig config) {
        super(config);
    }

    public MedicationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "MEDICATION", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICATION\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: name
                "\"UNITS\" TEXT," + // 1: units
                "\"UNITS_ALIAS\" TEXT," + // 2: unitsAlias
                "\"SCAN_GROUP\" TEXT," + // 3: scanGroup
                "\"IS_PUBLIC\" INTEGER);"); // 4: isPublic
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Medication entity) {
        // Clearing first means a column whose field is null below stays NULL, instead of keeping a
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // Bind indices are one-based, so NAME at position 0 goes to index 1. Android's bindString
        // throws on null, so an entity without a name cannot be bound.
        stmt.bindString(1, entity.getName());

        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(2, units);
        }

        String unitsAlias = entity.getUnitsAlias();
        if (unitsAlias != null) {
            stmt.bindString(3, unitsAlias);
        }

        String scanGroup = entity.getScanGroup();
        if (scanGroup != null) {
            stmt.bindString(4, scanGroup);
        }
        Boolean isPublic = entity.getIsPublic();
        if (isPublic != null) {
            // readEntity maps any non-zero value back to true.
            stmt.bindLong(5, isPublic ? 1L : 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(Medication entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Medication readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; for example, with offset 2 the name is cursor
        // column 2 and IS_PUBLIC is column 6. The isNull checks keep a NULL IS_PUBLIC as null
        // rather than false.
        Medication entity = new Medication( //
                cursor.getString(offset), // name
                cursor.isNull(offset + 1)? null : cursor.getString(offset + 1), // units
                cursor.isNull(offset + 2)? null : cursor.getString(offset + 2), // unitsAlias
                cursor.isNull(offset + 3)? null : cursor.getString(offset + 3), // scanGroup
                cursor.isNull(offset + 4)? null : cursor.getShort(offset + 4) != 0 // isPublic
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Medication entity, int offset) {
        entity.setName(cursor.getString(offset));
        entity.setUnits(cursor.isNull(offset + 1)? null : cursor.getString(offset + 1));
        entity.setUnitsAlias(cursor.isNull(offset + 2)? null : cursor.getString(offset + 2));
        entity.setScanGroup(cursor.isNull(offset + 3)? null : cursor.getString(offset + 3));
        entity.setIsPublic(cursor.isNull(offset + 4)? null : cursor.getShort(offset + 4) != 0);
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Medication entity, long rowId) {
        // The key is the name itself, so the SQLite row id is not used.
        return entity.getName();
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the NAME column, the entity's first column, as the key.
        return cursor.getString(offset);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
