/*
 * Maps ExerciseRecognition objects to the EXERCISE_RECOGNITION table for greenDAO. It creates and
 * drops the table, binds entity fields into insert and update statements, rebuilds entities from
 * cursor rows, and writes the generated row id back after an insert. Four places must stay aligned
 * for each column: the Property ordinal, the position in CREATE TABLE, the cursor offset, and the
 * bind index, which is always ordinal plus one. Adding or reordering a column means changing all
 * four.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXERCISE_RECOGNITION".
*/
public class ExerciseRecognitionDao extends AbstractDao<ExerciseRecognition, Long> {

    /**
     * Table name used in the DROP statement. createTable writes the same name as a literal.
     */
    public static final String TABLENAME = "EXERCISE_RECOGNITION";

    /**
     * Properties of entity ExerciseRecognition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which readEntity and readKey use as the
         * cursor offset. The true flag marks Id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property TypeName = new Property(2, String.class, "typeName", false, "TYPE_NAME");
        public final static Property StartedAt = new Property(3, Long.class, "startedAt", false, "STARTED_AT");
        public final static Property FinishedAt = new Property(4, Long.class, "finishedAt", false, "FINISHED_AT");
        public final static Property Duration = new Property(5, Integer.class, "duration", false, "DURATION");
        public final static Property IsCurrent = new Property(6, Boolean.class, "isCurrent", false, "IS_CURRENT");
        public final static Property UploadStatus = new Property(7, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property Username = new Property(8, String.class, "username", false, "USERNAME");
    }


    /**
     * Builds the DAO without a session, so it is not registered with any DaoSession.
     */
    public ExerciseRecognitionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor DaoSession uses, once per session, with its cloned config.
     */
    public ExerciseRecognitionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table does nothing. Without it,
        // SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Timestamps, duration, upload status and the boolean isCurrent are all stored as INTEGER.
        // isCurrent is written as 0 or 1 by bindValues. AUTOINCREMENT lets SQLite generate _id
        // when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE_RECOGNITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TYPE_NAME\" TEXT," + // 2: typeName
                "\"STARTED_AT\" INTEGER," + // 3: startedAt
                "\"FINISHED_AT\" INTEGER," + // 4: finishedAt
                "\"DURATION\" INTEGER," + // 5: duration
                "\"IS_CURRENT\" INTEGER," + // 6: isCurrent
                "\"UPLOAD_STATUS\" INTEGER," + // 7: uploadStatus
                "\"USERNAME\" TEXT);"); // 8: username
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE_RECOGNITION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExerciseRecognition entity) {
        // The statement is reused across entities, and null fields below are simply not bound.
        // Clearing first makes those slots NULL; without it, a slot would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: index 1 is ordinal 0. When id is null, _id stays NULL and
        // SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(3, typeName);
        }
 
        Long startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindLong(4, startedAt);
        }
 
        Long finishedAt = entity.getFinishedAt();
        if (finishedAt != null) {
            stmt.bindLong(5, finishedAt);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Boolean isCurrent = entity.getIsCurrent();
        if (isCurrent != null) {
            // true is stored as 1 and false as 0. A null Boolean leaves the column NULL.
            stmt.bindLong(7, isCurrent ? 1L: 0L);
        }
 
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(8, uploadStatus);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }
    }

    @Override
    public Long getKey(ExerciseRecognition entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0. A NULL value gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true declares that the base DAO may change entity objects in place, such as
        // storing the id after an insert.
        return true;
    }
    
    @Override
    public ExerciseRecognition readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and each field sits at offset
        // plus its Property ordinal. isCurrent maps a stored 1 to true, 0 to false and NULL to
        // null; any other non-zero short also gives true.
        ExerciseRecognition entity = new ExerciseRecognition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startedAt
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // finishedAt
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isCurrent
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // uploadStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // username
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExerciseRecognition entity, int offset) {
        // Refills an existing object from a row. Every field is overwritten, including with null
        // where the column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartedAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFinishedAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsCurrent(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setUploadStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUsername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExerciseRecognition entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id. It is also returned as the
        // key, and isPersisted() reports true from then on.
        entity.setId(rowId);
        return rowId;
    }
}
