/*
 * Maps Message objects to MESSAGE rows for the greenDAO AbstractDao base class, which drives
 * inserts, updates and queries. bindValues fills statements in column order, and readEntity either
 * builds a new Message or refills an existing one from cursor columns starting at an offset.
 * readKey reads just the row id, and updateKeyAfterInsert writes the new row id back. Properties,
 * createTable, bindValues and both readEntity methods share one column order and must change
 * together.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE", keyed by the SQLite row id. Loaded messages get the session, so their
 * sender and recipient users can be read from the USER table.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Table name; the SQL below spells it again in quotes.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. FROM and TO are SQL keywords and are always quoted in SQL text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property HappenedAt = new Property(6, long.class, "happenedAt", false, "HAPPENED_AT");
        /**
         * Backed by a UNIQUE column; SQLite lets any number of rows hold NULL there.
         */
        public final static Property PlatformId = new Property(7, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property From = new Property(8, String.class, "from", false, "FROM");
        public final static Property To = new Property(9, String.class, "to", false, "TO");
        public final static Property Text = new Property(10, String.class, "text", false, "TEXT");
        public final static Property Read = new Property(11, boolean.class, "read", false, "READ");
        public final static Property UserFromId = new Property(12, String.class, "userFromId", false, "USER_FROM_ID");
        public final static Property UserToId = new Property(13, String.class, "userToId", false, "USER_TO_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity hands that null on, so the users are never loaded from the table.
     */
    private DaoSession daoSession;


    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "MESSAGE", so
        // calling it again does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when it is
        // left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT," + // 5: username
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 6: happenedAt
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 7: platformId
                "\"FROM\" TEXT," + // 8: from
                "\"TO\" TEXT," + // 9: to
                "\"TEXT\" TEXT," + // 10: text
                "\"READ\" INTEGER NOT NULL ," + // 11: read
                "\"USER_FROM_ID\" TEXT," + // 12: userFromId
                "\"USER_TO_ID\" TEXT);"); // 13: userToId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Null values are skipped below, so without clearing, a reused statement would keep the
        // previous message's value at that index and write it into this row.
        stmt.clearBindings();

        // Bind indexes are 1-based (column ordinal plus one); an unbound id leaves _id NULL, so
        // SQLite picks a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Goes through getCreatedAt, so a message with createdAt 0 is stored with its happenedAt
        // in CREATED_AT.
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L : 0L);

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
        stmt.bindLong(7, entity.getHappenedAt());

        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(8, platformId);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(9, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(10, to);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(11, text);
        }
        stmt.bindLong(12, entity.getRead() ? 1L : 0L);

        String userFromId = entity.getUserFromId();
        if (userFromId != null) {
            stmt.bindString(13, userFromId);
        }

        String userToId = entity.getUserToId();
        if (userToId != null) {
            stmt.bindString(14, userToId);
        }
    }

    @Override
    protected void attachEntity(Message entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so getUser_from and getUser_to can load from the
        // USER table.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL comes back as null instead of
        // a number; NOT NULL columns are read directly.
        Message entity = new Message( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // createdAt
                cursor.getLong(offset + 2), // updatedAt
                cursor.getInt(offset + 3), // uploadStatus
                cursor.getShort(offset + 4) != 0, // isDeletedLocally
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
                cursor.getLong(offset + 6), // happenedAt
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // platformId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // from
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // to
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // text
                cursor.getShort(offset + 11) != 0, // read
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userFromId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // userToId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing instance in place; the cached users and resolved keys are not
        // touched, but a changed user id is detected on the next getter call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHappenedAt(cursor.getLong(offset + 6));
        entity.setPlatformId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFrom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRead(cursor.getShort(offset + 11) != 0);
        entity.setUserFromId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserToId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writes the new row id back, so isPersisted turns true and later updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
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
}
