/*
 * Maps FeedActivityDeleted objects to a two-column table. bindValues writes id and userName into a
 * prepared statement, readEntity reads them back from a cursor starting at an offset, and readKey
 * and getKey expose id to the greenDAO base class. The Properties ordinals, the CREATE TABLE
 * order, the bind indexes and the cursor offsets must stay aligned.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FEED_ACTIVITY_DELETED", keyed by the hidden feed post's id in column ID.
 */
public class FeedActivityDeletedDao extends AbstractDao<FeedActivityDeleted, Long> {

    public static final String TABLENAME = "FEED_ACTIVITY_DELETED";

    /**
     * Properties of entity FeedActivityDeleted.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to bind index 1 and to cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
    }


    public FeedActivityDeletedDao(DaoConfig config) {
        super(config);
    }

    public FeedActivityDeletedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_ACTIVITY_DELETED\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT);"); // 1: userName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_ACTIVITY_DELETED\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FeedActivityDeleted entity) {
        // Cleared because the statement is reused; a null field left unbound is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedActivityDeleted readEntity(Cursor cursor, int offset) {
        FeedActivityDeleted entity = new FeedActivityDeleted( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedActivityDeleted entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(FeedActivityDeleted entity, long rowId) {
        // Stores the row id from the insert back on the entity; it equals the given id when one
        // was bound.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedActivityDeleted entity) {
        if (entity != null) {
            // A null entity gives a null key.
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
