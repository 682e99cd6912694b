/*
 * Maps LabTest entities to and from the SQLite table LAB_TEST through greenDAO's AbstractDao.
 * Column ordinals 0 to 12 in Properties set the order in createTable, the bind index (ordinal + 1)
 * in bindValues, and the cursor position in both readEntity forms. Unlike the nullable text
 * columns of INFUSION, dueDate, type, labTestType, name and username are NOT NULL here and are
 * bound unchecked. They must therefore be set before insert. detachAll empties the DAO's identity
 * scope so that the next load builds instances from the rows.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LAB_TEST".
 */
public class LabTestDao extends AbstractDao<LabTest, Long> {

    /**
     * The createTable and dropTable methods repeat this name literally.
     */
    public static final String TABLENAME = "LAB_TEST";

    /**
     * Properties of entity LabTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to offset and one less than the statement
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property PlatformId = new Property(6, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property DueDate = new Property(7, String.class, "dueDate", false, "DUE_DATE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property LabTestType = new Property(9, String.class, "labTestType", false, "LAB_TEST_TYPE");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Notes = new Property(11, String.class, "notes", false, "NOTES");
        /**
         * The column is NOT NULL, and the entity keeps a primitive long for it.
         */
        public final static Property Timestamp = new Property(12, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public LabTestDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also ties the DAO to a DaoSession; the other passes only the config.
     */
    public LabTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement runs without error on a database that already has
        // the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_DELETED_LOCALLY defaults to 0. PLATFORM_ID is UNIQUE, so a repeated non-null platform
        // id makes the insert fail. Every NOT NULL column must be bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"LAB_TEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL DEFAULT 0," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL ," + // 5: username
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 6: platformId
                "\"DUE_DATE\" TEXT NOT NULL ," + // 7: dueDate
                "\"TYPE\" TEXT NOT NULL ," + // 8: type
                "\"LAB_TEST_TYPE\" TEXT NOT NULL ," + // 9: labTestType
                "\"NAME\" TEXT NOT NULL," + // 10: name
                "\"NOTES\" TEXT ," + // 11: notes
                "\"TIMESTAMP\" INTEGER NOT NULL);"); // 12: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there runs without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAB_TEST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LabTest entity) {
        // Clearing first makes the nullable fields skipped below go in as NULL rather than keeping
        // values from the previous entity bound on this reused statement.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite assigns a new rowid, which updateKeyAfterInsert
        // then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // The stored value is 1 or 0, taken from whatever getIsDeletedLocally returns.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L: 0L);
        stmt.bindString(6, entity.getUsername());
 
        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(7, platformId);
        }
        // These four fields are bound without null checks; bindString rejects null, so each must
        // be non-null, matching their NOT NULL columns.
        stmt.bindString(8, entity.getDueDate());
        stmt.bindString(9, entity.getType());
        stmt.bindString(10, entity.getLabTestType());
        stmt.bindString(11, entity.getName());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(12, notes);
        }
        // The value is bound exactly as the entity holds it, which is seconds when it was set
        // through setTimestamp.
        stmt.bindLong(13, entity.getTimestamp());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LabTest entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill an existing instance through the three-argument
        // readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public LabTest readEntity(Cursor cursor, int offset) {
        // This path passes the stored timestamp straight to the constructor. For example,
        // 1700000000000 stays 1700000000000 here, while the three-argument form would store
        // 1700000000.
        LabTest entity = new LabTest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.getLong(offset + 2), // updatedAt
            cursor.getInt(offset + 3), // uploadStatus
            cursor.getShort(offset + 4) != 0, // isDeletedLocally
            cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // platformId
            cursor.getString(offset + 7), // dueDate
            cursor.getString(offset + 8), // type
            cursor.getString(offset + 9), // labTestType
            cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // notes
            cursor.getLong(offset + 12) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LabTest entity, int offset) {
        // This is the refresh path: every field of the given instance is overwritten from the row
        // at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setPlatformId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // These setters run in a different order from the columns, but each reads its own column
        // index, so the order of calls does not affect the result.
        entity.setType(cursor.getString(offset + 8));
        entity.setLabTestType(cursor.getString(offset + 9));
        entity.setName(cursor.getString(offset + 10));
        entity.setDueDate(cursor.getString(offset + 7));
        entity.setNotes(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Going through setTimestamp converts a ten-plus-digit value to seconds.
        entity.setTimestamp(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LabTest entity, long rowId) {
        // The rowid from insert becomes the entity's id, which makes isPersisted return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the primary-key column is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Clears this DAO's identity scope, so later loads read from the database. */
    public void detachAll() {
        // The identity scope is null when the DAO was set up without one. Clearing it drops cached
        // instances, so later loads create fresh objects from the rows instead of returning ones
        // already held.
        if (identityScope != null) {
            identityScope.clear();
        }
    }
}
