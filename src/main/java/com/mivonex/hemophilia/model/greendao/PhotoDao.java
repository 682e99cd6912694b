/*
 * Maps Photo objects to PHOTO rows for the greenDAO AbstractDao base class, which drives inserts,
 * updates and queries. bindValues fills statements in column order, and readEntity either builds a
 * new Photo or refills an existing one from cursor columns starting at an offset.
 * updateKeyAfterInsert stores the new row id back on the entity. No session is attached to loaded
 * photos; only recordId and typeRecord come back from the table, never the owner object.
 * createTable, bindValues and both readEntity methods follow the Properties ordinals and must
 * change together.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PHOTO", keyed by the SQLite row id.
 */
public class PhotoDao extends AbstractDao<Photo, Long> {

    /**
     * Table name; createTable and dropTable spell it again in quotes.
     */
    public static final String TABLENAME = "PHOTO";

    /**
     * Properties of entity Photo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. RECORD_ID and TYPE_RECORD come last, as schema patch 62 appends them.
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
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        /**
         * A plain INTEGER with no foreign-key constraint, so removing the owner row leaves this
         * value in place.
         */
        public final static Property RecordId = new Property(11, Long.class, "recordId", false, "RECORD_ID");
        public final static Property TypeRecord = new Property(12, String.class, "typeRecord", false, "TYPE_RECORD");
    }


    public PhotoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class only; unlike MessageDao, this DAO keeps no field for it
     * and attaches nothing to loaded photos.
     */
    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PHOTO", so calling
        // it again does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USERNAME is NOT NULL here, unlike in MESSAGE; PLATFORM_ID is UNIQUE but nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL ," + // 5: username
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 6: happenedAt
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 7: platformId
                "\"NOTES\" TEXT," + // 8: notes
                "\"PATH\" TEXT," + // 9: path
                "\"URL\" TEXT," + // 10: url
                "\"RECORD_ID\" INTEGER," + // 11: recordId
                "\"TYPE_RECORD\" TEXT);"); // 12: typeRecord
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Photo entity) {
        // Null optional fields are skipped, so the statement must be cleared of the previous row.
        stmt.clearBindings();

        // Bind index is the column ordinal plus one; an unbound id lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Stores the raw createdAt; unlike Message, Photo has no fallback to happenedAt.
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // Booleans are stored as 1 or 0; readEntity treats any non-zero value as true.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L : 0L);
        // USERNAME is NOT NULL and bindString rejects null, so the photo needs a username.
        stmt.bindString(6, entity.getUsername());
        stmt.bindLong(7, entity.getHappenedAt());

        // A null platformId leaves the column NULL, which the UNIQUE constraint allows in any
        // number of rows.
        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(8, platformId);
        }

        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, notes);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }

        // A photo without an owner is stored with NULL in RECORD_ID and TYPE_RECORD.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(12, recordId);
        }

        String typeRecord = entity.getTypeRecord();
        if (typeRecord != null) {
            stmt.bindString(13, typeRecord);
        }
    }

    @Override
    public Long getKey(Photo entity) {
        // A null entity yields a null key instead of throwing.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        // USERNAME is read without an isNull check because its column is NOT NULL; the nullable
        // columns use isNull, so NULL maps to null rather than 0.
        Photo entity = new Photo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // createdAt
                cursor.getLong(offset + 2), // updatedAt
                cursor.getInt(offset + 3), // uploadStatus
                cursor.getShort(offset + 4) != 0, // isDeletedLocally
                cursor.getString(offset + 5), // username
                cursor.getLong(offset + 6), // happenedAt
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // platformId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // notes
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // recordId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // typeRecord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        // Refills an existing instance in place; the in-memory record field is left unchanged, so
        // after this call it may no longer match recordId.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setHappenedAt(cursor.getLong(offset + 6));
        entity.setPlatformId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNotes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecordId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTypeRecord(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(Photo entity, long rowId) {
        // Writes the new row id back, so isPersisted turns true and later updates target this row.
        entity.setId(rowId);
        return rowId;
    }
}
