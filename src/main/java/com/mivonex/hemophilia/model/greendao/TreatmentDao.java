package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TREATMENT", keyed by the SQLite row id.
 */
public class TreatmentDao extends AbstractDao<Treatment, Long> {

    public static final String TABLENAME = "TREATMENT";

    /**
     * Properties of entity Treatment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. DECLARED_START_DATE and DAYS_OF_MONTH_SERIALIZED come last, as schema
         * patches 71 and 75 append them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property PlatformId = new Property(6, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property Medication = new Property(7, String.class, "medication", false, "MEDICATION");
        public final static Property MedicationUnits = new Property(8, String.class, "medicationUnits", false, "MEDICATION_UNITS");
        public final static Property Frequency = new Property(9, String.class, "frequency", false, "FREQUENCY");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property WeekdayTimesSerialized = new Property(11, String.class, "weekdayTimesSerialized", false, "WEEKDAY_TIMES_SERIALIZED");
        public final static Property WeekendTimesSerialized = new Property(12, String.class, "weekendTimesSerialized", false, "WEEKEND_TIMES_SERIALIZED");
        public final static Property StartDate = new Property(13, String.class, "startDate", false, "START_DATE");
        public final static Property LastRunAtMillis = new Property(14, Long.class, "lastRunAtMillis", false, "LAST_RUN_AT_MILLIS");
        public final static Property NextRunAtMillis = new Property(15, Long.class, "nextRunAtMillis", false, "NEXT_RUN_AT_MILLIS");
        public final static Property IsSnoozed = new Property(16, boolean.class, "isSnoozed", false, "IS_SNOOZED");
        public final static Property EveryDaysSerialized = new Property(17, String.class, "everyDaysSerialized", false, "EVERY_DAYS_SERIALIZED");
        public final static Property DaysOfWeekSerialized = new Property(18, String.class, "daysOfWeekSerialized", false, "DAYS_OF_WEEK_SERIALIZED");
        public final static Property Reminders = new Property(19, boolean.class, "reminders", false, "REMINDERS");
        public final static Property Notes = new Property(20, String.class, "notes", false, "NOTES");
        public final static Property DeclaredStartDate = new Property(21, String.class, "declaredStartDate", false, "DECLARED_START_DATE");
        public final static Property DaysOfMonthSerialized = new Property(22, String.class, "daysOfMonthSerialized", false, "DAYS_OF_MONTH_SERIALIZED");
    }


    public TreatmentDao(DaoConfig config) {
        super(config);
    }

    public TreatmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TREATMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT," + // 5: username
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 6: platformId
                "\"MEDICATION\" TEXT," + // 7: medication
                "\"MEDICATION_UNITS\" TEXT," + // 8: medicationUnits
                "\"FREQUENCY\" TEXT," + // 9: frequency
                "\"TYPE\" TEXT," + // 10: type
                "\"WEEKDAY_TIMES_SERIALIZED\" TEXT," + // 11: weekdayTimesSerialized
                "\"WEEKEND_TIMES_SERIALIZED\" TEXT," + // 12: weekendTimesSerialized
                "\"START_DATE\" TEXT," + // 13: startDate
                "\"LAST_RUN_AT_MILLIS\" INTEGER," + // 14: lastRunAtMillis
                "\"NEXT_RUN_AT_MILLIS\" INTEGER," + // 15: nextRunAtMillis
                "\"IS_SNOOZED\" INTEGER NOT NULL ," + // 16: isSnoozed
                "\"EVERY_DAYS_SERIALIZED\" TEXT," + // 17: everyDaysSerialized
                "\"DAYS_OF_WEEK_SERIALIZED\" TEXT," + // 18: daysOfWeekSerialized
                "\"REMINDERS\" INTEGER NOT NULL ," + // 19: reminders
                "\"NOTES\" TEXT," + // 20: notes
                "\"DECLARED_START_DATE\" TEXT," + // 21: declaredStartDate
                "\"DAYS_OF_MONTH_SERIALIZED\" TEXT);"); // 22: daysOfMonthSerialized
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREATMENT\"";
        db.execSQL(sql);
    }

    /**
     * Drops every cached Treatment from the identity scope, so later loads read the rows again.
     */
    public void detachAll() {
        if (identityScope != null) {
            identityScope.clear();
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Treatment entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L : 0L);

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(7, platformId);
        }

        String medication = entity.getMedication();
        if (medication != null) {
            stmt.bindString(8, medication);
        }

        String medicationUnits = entity.getMedicationUnits();
        if (medicationUnits != null) {
            stmt.bindString(9, medicationUnits);
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(10, frequency);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }

        String weekdayTimesSerialized = entity.getWeekdayTimesSerialized();
        if (weekdayTimesSerialized != null) {
            stmt.bindString(12, weekdayTimesSerialized);
        }

        String weekendTimesSerialized = entity.getWeekendTimesSerialized();
        if (weekendTimesSerialized != null) {
            stmt.bindString(13, weekendTimesSerialized);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(14, startDate);
        }

        Long lastRunAtMillis = entity.getLastRunAtMillis();
        if (lastRunAtMillis != null) {
            stmt.bindLong(15, lastRunAtMillis);
        }

        Long nextRunAtMillis = entity.getNextRunAtMillis();
        if (nextRunAtMillis != null) {
            stmt.bindLong(16, nextRunAtMillis);
        }
        stmt.bindLong(17, entity.getIsSnoozed() ? 1L : 0L);

        String everyDaysSerialized = entity.getEveryDaysSerialized();
        if (everyDaysSerialized != null) {
            stmt.bindString(18, everyDaysSerialized);
        }

        String daysOfWeekSerialized = entity.getDaysOfWeekSerialized();
        if (daysOfWeekSerialized != null) {
            stmt.bindString(19, daysOfWeekSerialized);
        }
        stmt.bindLong(20, entity.getReminders() ? 1L : 0L);

        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(21, notes);
        }

        String declaredStartDate = entity.getDeclaredStartDate();
        if (declaredStartDate != null) {
            stmt.bindString(22, declaredStartDate);
        }

        String daysOfMonthSerialized = entity.getDaysOfMonthSerialized();
        if (daysOfMonthSerialized != null) {
            stmt.bindString(23, daysOfMonthSerialized);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Treatment readEntity(Cursor cursor, int offset) {
        Treatment entity = new Treatment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // createdAt
                cursor.getLong(offset + 2), // updatedAt
                cursor.getInt(offset + 3), // uploadStatus
                cursor.getShort(offset + 4) != 0, // isDeletedLocally
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // platformId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // medication
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // medicationUnits
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // frequency
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // weekdayTimesSerialized
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weekendTimesSerialized
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // startDate
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // lastRunAtMillis
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // nextRunAtMillis
                cursor.getShort(offset + 16) != 0, // isSnoozed
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // everyDaysSerialized
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // daysOfWeekSerialized
                cursor.getShort(offset + 19) != 0, // reminders
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // notes
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // declaredStartDate
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // daysOfMonthSerialized
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Treatment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlatformId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMedication(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMedicationUnits(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFrequency(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeekdayTimesSerialized(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeekendTimesSerialized(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastRunAtMillis(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setNextRunAtMillis(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIsSnoozed(cursor.getShort(offset + 16) != 0);
        entity.setEveryDaysSerialized(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDaysOfWeekSerialized(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReminders(cursor.getShort(offset + 19) != 0);
        entity.setNotes(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeclaredStartDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDaysOfMonthSerialized(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected Long updateKeyAfterInsert(Treatment entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Treatment entity) {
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
