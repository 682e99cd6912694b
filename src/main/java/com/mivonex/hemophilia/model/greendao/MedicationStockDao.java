/*
 * Maps MedicationStock to the MEDICATION_STOCK SQLite table for greenDAO's AbstractDao, keyed by
 * the Long _id. The Properties ordinals fix each column's position, and that position must agree
 * in createTable, in bindValues (ordinal + 1, since SQLite bind indexes start at 1) and in both
 * readEntity methods (offset + ordinal). bindValues turns entity fields into insert or update
 * parameters, and the readEntity methods build or refill entities from a cursor row.
 * updateKeyAfterInsert then writes the new row id back into the entity. MedicationStock's enabled
 * flag has no column, so it is neither stored nor read.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MEDICATION_STOCK".
*/
public class MedicationStockDao extends AbstractDao<MedicationStock, Long> {

    public static final String TABLENAME = "MEDICATION_STOCK";

    /**
     * Properties of entity MedicationStock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id; the other ordinals give each column's position
         * within this entity's part of a cursor row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property Medication = new Property(6, String.class, "medication", false, "MEDICATION");
        public final static Property MedicationUnits = new Property(7, String.class, "medicationUnits", false, "MEDICATION_UNITS");
        public final static Property CurrentLevel = new Property(8, Double.class, "currentLevel", false, "CURRENT_LEVEL");
        public final static Property WarningLevel = new Property(9, Double.class, "warningLevel", false, "WARNING_LEVEL");
        public final static Property LastRefillLevel = new Property(10, Double.class, "lastRefillLevel", false, "LAST_REFILL_LEVEL");
        public final static Property LastRefillAt = new Property(11, Long.class, "lastRefillAt", false, "LAST_REFILL_AT");
        public final static Property DismisedLevel = new Property(12, Double.class, "dismisedLevel", false, "DISMISED_LEVEL");
        public final static Property PlatformId = new Property(13, Integer.class, "platformId", false, "PLATFORM_ID");
    }


    public MedicationStockDao(DaoConfig config) {
        super(config);
    }
    
    public MedicationStockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLATFORM_ID is UNIQUE, so at most one row holds a given remote id, while SQLite allows
        // several NULLs, so many local-only rows can exist. Username, medication and units are NOT
        // NULL; the level and refill columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICATION_STOCK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL ," + // 5: username
                "\"MEDICATION\" TEXT NOT NULL ," + // 6: medication
                "\"MEDICATION_UNITS\" TEXT NOT NULL ," + // 7: medicationUnits
                "\"CURRENT_LEVEL\" REAL," + // 8: currentLevel
                "\"WARNING_LEVEL\" REAL," + // 9: warningLevel
                "\"LAST_REFILL_LEVEL\" REAL," + // 10: lastRefillLevel
                "\"LAST_REFILL_AT\" INTEGER," + // 11: lastRefillAt
                "\"DISMISED_LEVEL\" REAL," + // 12: dismisedLevel
                "\"PLATFORM_ID\" INTEGER UNIQUE );"); // 13: platformId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICATION_STOCK\"";
        db.execSQL(sql);
    }

    /**
     * The statement is reused across rows, so clearBindings resets every parameter. A field left
     * unbound because it is null is then written as NULL, and a null id lets SQLite assign one on
     * insert.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MedicationStock entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // Booleans are stored as 1 or 0 and read back as non-zero.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L: 0L);
        // Android's bindString rejects null, so username, medication and medicationUnits must be
        // set before saving, matching their NOT NULL columns.
        stmt.bindString(6, entity.getUsername());
        stmt.bindString(7, entity.getMedication());
        stmt.bindString(8, entity.getMedicationUnits());
 
        Double currentLevel = entity.getCurrentLevel();
        if (currentLevel != null) {
            stmt.bindDouble(9, currentLevel);
        }
 
        Double warningLevel = entity.getWarningLevel();
        if (warningLevel != null) {
            stmt.bindDouble(10, warningLevel);
        }
 
        Double lastRefillLevel = entity.getLastRefillLevel();
        if (lastRefillLevel != null) {
            stmt.bindDouble(11, lastRefillLevel);
        }
 
        Long lastRefillAt = entity.getLastRefillAt();
        if (lastRefillAt != null) {
            stmt.bindLong(12, lastRefillAt);
        }
 
        Double dismisedLevel = entity.getDismisedLevel();
        if (dismisedLevel != null) {
            stmt.bindDouble(13, dismisedLevel);
        }
 
        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(14, platformId);
        }
    }

    /**
     * Reads the key from the first column of this entity's part of the row; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MedicationStock readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code works when
        // the row also holds other columns. Nullable columns are checked with isNull first, so
        // NULL stays null instead of becoming a number.
        MedicationStock entity = new MedicationStock( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.getLong(offset + 2), // updatedAt
            cursor.getInt(offset + 3), // uploadStatus
            cursor.getShort(offset + 4) != 0, // isDeletedLocally
            cursor.getString(offset + 5), // username
            cursor.getString(offset + 6), // medication
            cursor.getString(offset + 7), // medicationUnits
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // currentLevel
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // warningLevel
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // lastRefillLevel
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // lastRefillAt
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // dismisedLevel
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // platformId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedicationStock entity, int offset) {
        // Overwrites an existing instance in place, using the same column offsets as the
        // constructor path; enabled keeps its current value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setMedication(cursor.getString(offset + 6));
        entity.setMedicationUnits(cursor.getString(offset + 7));
        entity.setCurrentLevel(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setWarningLevel(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setLastRefillLevel(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setLastRefillAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDismisedLevel(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setPlatformId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /**
     * _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the returned row id is the
     * new key and is stored in the entity.
     */
    @Override
    protected Long updateKeyAfterInsert(MedicationStock entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity has no key.
     */
    @Override
    public Long getKey(MedicationStock entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity as updateable for AbstractDao's update paths, which
        // bindValues and the in-place readEntity serve.
        return true;
    }
    
}
