/*
 * Maps PASurvey to the PA_SURVEY table with greenDAO, using the SURVEY_DATE string as key instead
 * of a row id. Each Properties ordinal is also the cursor column offset, and the bind index is
 * that ordinal plus one. Every column except SURVEY_DATE is nullable: bindValues skips null
 * fields, so they are stored as NULL, and both readEntity methods turn NULL back into null,
 * including the three-state Boolean flags. Because the key is supplied by the entity,
 * updateKeyAfterInsert ignores the row id. detachAll empties the identity cache so later loads
 * build fresh instances.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PASurveyDao extends AbstractDao<PASurvey, String> {

    public static final String TABLENAME = "PA_SURVEY";

    /**
     * Properties of entity PASurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PlatformId = new Property(0, Long.class, "platformId", false, "PLATFORM_ID");
        /**
         * The only property marked as primary key, at ordinal 1 rather than 0, which is why
         * readKey reads column 1.
         */
        public final static Property SurveyDate = new Property(1, String.class, "survey_date", true, "SURVEY_DATE");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property SurveyAnswers = new Property(3, String.class, "survey_answers", false, "SURVEY_ANSWERS");
        public final static Property ExerciseDate = new Property(4, String.class, "exercise_date", false, "EXERCISE_DATE");
        public final static Property Completed_at = new Property(5, String.class, "completed_at", false, "COMPLETED_AT");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Upload_status = new Property(7, Integer.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Is_persisted = new Property(8, Boolean.class, "is_persisted", false, "IS_PERSISTED");
        public final static Property Is_deleted_locally = new Property(9, Boolean.class, "is_deleted_locally", false, "IS_DELETED_LOCALLY");
    }


    public PASurveyDao(DaoConfig config) {
        super(config);
    }

    public PASurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT primary key is not a rowid alias, so SQLite keeps its own hidden rowid alongside
        // it. Each survey date can appear only once, so inserting a second survey with the same
        // date conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"PA_SURVEY\" (" + //
                "\"PLATFORM_ID\" INTEGER," + // 0: platformId
                "\"SURVEY_DATE\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 1: surveyDate
                "\"USERNAME\" TEXT," + // 2: username
                "\"SURVEY_ANSWERS\" TEXT," + // 3: surveyAnswers
                "\"EXERCISE_DATE\" TEXT," + // 4: exerciseDate
                "\"COMPLETED_AT\" TEXT," + // 5: completed_at
                "\"TIMESTAMP\" INTEGER," + // 6: timestamp
                "\"UPLOAD_STATUS\" INTEGER," + // 7: uploadStatus
                "\"IS_PERSISTED\" INTEGER," + // 8: isPersisted
                "\"IS_DELETED_LOCALLY\" INTEGER);"); // 9: isDeletedLocally
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PA_SURVEY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PASurvey entity) {
        // Clears values left from the previous entity, so each skipped null field below binds as
        // NULL.
        stmt.clearBindings();

        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(1, platformId);
        }
        // Always bound. Android's bindString throws on null, so surveyDate must be set before
        // insert or update.
        stmt.bindString(2, entity.getSurveyDate());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String surveyAnswers = entity.getSurveyAnswers();
        if (surveyAnswers != null) {
            stmt.bindString(4, surveyAnswers);
        }

        String exerciseDate = entity.getExerciseDate();
        if (exerciseDate != null) {
            stmt.bindString(5, exerciseDate);
        }

        String completed_at = entity.getCompleted_at();
        if (completed_at != null) {
            stmt.bindString(6, completed_at);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(8, uploadStatus);
        }

        Boolean isPersisted = entity.isPersisted();
        if (isPersisted != null) {
            // null, false and true are stored as NULL, 0 and 1, so all three states survive a
            // round trip.
            stmt.bindLong(9, isPersisted ? 1L : 0L);
        }

        Boolean isDeletedLocally = entity.isDeletedLocally();
        if (isDeletedLocally != null) {
            stmt.bindLong(10, isDeletedLocally ? 1L : 0L);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(PASurvey entity) {
        if (entity != null) {
            return entity.getSurveyDate();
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
    public String readKey(Cursor cursor, int offset) {
        // The key is the survey date at column 1, not column 0, which holds the platform id.
        return cursor.getString(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PASurvey readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read, so NULL becomes null
        // rather than 0, false or an empty value. Only the survey date is read without a check,
        // since the key cannot be NULL.
        PASurvey entity = new PASurvey( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // platformId
                cursor.getString(offset + 1), // surveyDate
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // surveyAnswers
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // exerciseDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // completed_at
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // uploadStatus
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isPersisted
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isDeletedLocally
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PASurvey entity, int offset) {
        // Overwrites every field of an existing instance, including the key, from the row at
        // `offset`.
        entity.setPlatformId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setSurveyDate(cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSurveyAnswers(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExerciseDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompleted_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUploadStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPersisted(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsDeletedLocally(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(PASurvey entity, long rowId) {
        // The row id is ignored, because the key is the survey date the entity already holds.
        return entity.getSurveyDate();
    }

    /** Clears this DAO's identity scope, so later loads read from the database. */
    public void detachAll() {
        // When the DAO has no identity scope there is nothing to clear, so the call does nothing.
        if (identityScope != null) {
            identityScope.clear();
        }
    }
}
