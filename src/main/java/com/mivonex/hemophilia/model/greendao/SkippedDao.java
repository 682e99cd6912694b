package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Skipped to table SKIPPED, keyed by the SQLite row id.
 */
public class SkippedDao extends AbstractDao<Skipped, Long> {

    public static final String TABLENAME = "SKIPPED";

    /**
     * Properties of entity Skipped.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. Bind indices in bindValues are ordinal plus one, because SQLite parameters
         * start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property HappenedAt = new Property(6, long.class, "happenedAt", false, "HAPPENED_AT");
        public final static Property PlatformId = new Property(7, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property Notes = new Property(8, String.class, "notes", false, "NOTES");
    }


    public SkippedDao(DaoConfig config) {
        super(config);
    }

    public SkippedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a null id gets one assigned on
        // insert. PLATFORM_ID is UNIQUE but nullable: SQLite allows many NULLs, and only equal
        // non-null values clash.
        db.execSQL("CREATE TABLE " + constraint + "\"SKIPPED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL ," + // 5: username
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 6: happenedAt
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 7: platformId
                "\"NOTES\" TEXT);"); // 8: notes
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIPPED\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Skipped entity) {
        // Clearing first keeps the previous row's values out of parameters skipped below, so a
        // null id or platform id is bound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L : 0L);
        // Username is bound without a null check. Its column is NOT NULL and bindString rejects
        // null, so it must be set before saving.
        stmt.bindString(6, entity.getUsername());
        stmt.bindLong(7, entity.getHappenedAt());

        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(8, platformId);
        }

        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, notes);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Skipped entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Skipped readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is non-zero when
        // columns of other tables come first.
        Skipped entity = new Skipped( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // createdAt
                cursor.getLong(offset + 2), // updatedAt
                cursor.getInt(offset + 3), // uploadStatus
                cursor.getShort(offset + 4) != 0, // isDeletedLocally
                cursor.getString(offset + 5), // username
                cursor.getLong(offset + 6), // happenedAt
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // platformId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // notes
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Skipped entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setHappenedAt(cursor.getLong(offset + 6));
        entity.setPlatformId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNotes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Skipped entity, long rowId) {
        // rowId equals _id because of the rowid alias, so the entity counts as persisted after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
}
