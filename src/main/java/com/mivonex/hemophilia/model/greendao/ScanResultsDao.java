package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCAN_RESULTS", keyed by the SQLite row id.
 */
public class ScanResultsDao extends AbstractDao<ScanResults, Long> {

    public static final String TABLENAME = "SCAN_RESULTS";

    /**
     * Properties of entity ScanResults.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. REASON is last, as schema patch 61 appends it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Medication = new Property(2, String.class, "medication", false, "MEDICATION");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Success = new Property(4, Boolean.class, "success", false, "SUCCESS");
        public final static Property Timestamp = new Property(5, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ResultMedication = new Property(6, String.class, "resultMedication", false, "RESULT_MEDICATION");
        public final static Property ResultDose = new Property(7, Double.class, "resultDose", false, "RESULT_DOSE");
        public final static Property ResultLot = new Property(8, String.class, "resultLot", false, "RESULT_LOT");
        public final static Property Image = new Property(9, byte[].class, "image", false, "IMAGE");
        public final static Property Reason = new Property(10, String.class, "reason", false, "REASON");
    }


    public ScanResultsDao(DaoConfig config) {
        super(config);
    }

    public ScanResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_RESULTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"MEDICATION\" TEXT," + // 2: medication
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"SUCCESS\" INTEGER," + // 4: success
                "\"TIMESTAMP\" INTEGER," + // 5: timestamp
                "\"RESULT_MEDICATION\" TEXT," + // 6: resultMedication
                "\"RESULT_DOSE\" REAL," + // 7: resultDose
                "\"RESULT_LOT\" TEXT," + // 8: resultLot
                "\"IMAGE\" BLOB," + // 9: image
                "\"REASON\" TEXT);"); // 10: reason
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_RESULTS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScanResults entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String medication = entity.getMedication();
        if (medication != null) {
            stmt.bindString(3, medication);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        Boolean success = entity.getSuccess();
        if (success != null) {
            stmt.bindLong(5, success ? 1L : 0L);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(6, timestamp);
        }

        String resultMedication = entity.getResultMedication();
        if (resultMedication != null) {
            stmt.bindString(7, resultMedication);
        }

        Double resultDose = entity.getResultDose();
        if (resultDose != null) {
            stmt.bindDouble(8, resultDose);
        }

        String resultLot = entity.getResultLot();
        if (resultLot != null) {
            stmt.bindString(9, resultLot);
        }

        byte[] image = entity.getImage();
        if (image != null) {
            stmt.bindBlob(10, image);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(11, reason);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScanResults readEntity(Cursor cursor, int offset) {
        ScanResults entity = new ScanResults( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // medication
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // success
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // timestamp
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resultMedication
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // resultDose
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resultLot
                cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // image
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // reason
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScanResults entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMedication(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSuccess(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setResultMedication(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResultDose(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setResultLot(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImage(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setReason(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(ScanResults entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScanResults entity) {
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
