/*
 * Maps FeedActivityDB objects to the FEED_ACTIVITY_DB table through the greenDAO base class's
 * insert, load and update paths. bindValues writes an entity's seven fields into a prepared
 * statement, and readEntity reads them back from a cursor row starting at a given offset. The
 * Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor offsets must
 * therefore stay aligned. Unlike FACTOR_SUPPLIER, the key column is named ID rather than _id.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FEED_ACTIVITY_DB". The key column is named ID, as the raw feed queries join on
 * it.
 */
public class FeedActivityDBDao extends AbstractDao<FeedActivityDB, Long> {

    public static final String TABLENAME = "FEED_ACTIVITY_DB";

    /**
     * Properties of entity FeedActivityDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. PRIORITY is last, as schema patch 56 appends it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property IsFromLocal = new Property(2, Boolean.class, "isFromLocal", false, "IS_FROM_LOCAL");
        public final static Property RecordId = new Property(3, String.class, "recordId", false, "RECORD_ID");
        public final static Property RecordType = new Property(4, String.class, "recordType", false, "RECORD_TYPE");
        public final static Property FeedJson = new Property(5, String.class, "feedJson", false, "FEED_JSON");
        /**
         * Nullable Integer stored as INTEGER; null is stored as NULL.
         */
        public final static Property Priority = new Property(6, Integer.class, "priority", false, "PRIORITY");
    }


    public FeedActivityDBDao(DaoConfig config) {
        super(config);
    }

    public FeedActivityDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_ACTIVITY_DB\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"IS_FROM_LOCAL\" INTEGER," + // 2: isFromLocal
                "\"RECORD_ID\" TEXT," + // 3: recordId
                "\"RECORD_TYPE\" TEXT," + // 4: recordType
                "\"FEED_JSON\" TEXT," + // 5: feedJson
                "\"PRIORITY\" INTEGER);"); // 6: priority
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_ACTIVITY_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FeedActivityDB entity) {
        // Cleared first because the statement is reused; every field skipped below for being null
        // then goes in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index 1 holds ordinal 0; each bind index is one above its Property ordinal.
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        Boolean isFromLocal = entity.getIsFromLocal();
        if (isFromLocal != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(3, isFromLocal ? 1L : 0L);
        }

        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }

        String recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindString(5, recordType);
        }

        String feedJson = entity.getFeedJson();
        if (feedJson != null) {
            stmt.bindString(6, feedJson);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer widens to the long that bindLong takes.
            stmt.bindLong(7, priority);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the key is the column at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedActivityDB readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, since the primitive cursor getters cannot
        // return null; isFromLocal treats any non-zero value as true.
        FeedActivityDB entity = new FeedActivityDB( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isFromLocal
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feedJson
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // priority
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedActivityDB entity, int offset) {
        // Refills an existing instance in place, column for column with the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFromLocal(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(FeedActivityDB entity, long rowId) {
        // Writes the row id returned by the insert into the entity, which matters when id was null
        // and SQLite chose it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedActivityDB entity) {
        // A null entity gives a null key.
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
}
