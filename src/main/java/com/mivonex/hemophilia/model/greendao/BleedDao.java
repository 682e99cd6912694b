/*
 * Maps Bleed entities to rows of the SQLite table BLEED for greenDAO's AbstractDao, which drives
 * these callbacks. createTable and dropTable manage the schema. bindValues writes an entity into
 * statement slots 1 to 20, and the two readEntity methods read the same columns back from a cursor
 * starting at a given offset. The column order in Properties, the CREATE TABLE text, the bind
 * slots and the cursor offsets must all agree, so adding or moving a column means changing all
 * four. The key is the nullable Long _id, which updateKeyAfterInsert fills in after an insert.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Collections;

/**
 * DAO for table "BLEED".
*/
public class BleedDao extends AbstractDao<Bleed, Long> {

    /**
     * Table name for queries. createTable and dropTable spell the name out literally, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "BLEED";

    /**
     * Properties of entity Bleed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind slot in bindValues. Id is the only primary key
         * and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property HappenedAt = new Property(6, long.class, "happenedAt", false, "HAPPENED_AT");
        public final static Property Notes = new Property(7, String.class, "notes", false, "NOTES");
        public final static Property PlatformId = new Property(8, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property Medication = new Property(9, String.class, "medication", false, "MEDICATION");
        public final static Property MedicationUnits = new Property(10, String.class, "medicationUnits", false, "MEDICATION_UNITS");
        public final static Property Lot = new Property(11, String.class, "lot", false, "LOT");
        public final static Property Reason = new Property(12, String.class, "reason", false, "REASON");
        public final static Property UserProvidedReason = new Property(13, String.class, "userProvidedReason", false, "USER_PROVIDED_REASON");
        public final static Property Amount = new Property(14, Double.class, "amount", false, "AMOUNT");
        public final static Property Severity = new Property(15, String.class, "severity", false, "SEVERITY");
        public final static Property Body = new Property(16, String.class, "body", false, "BODY");
        public final static Property FollowupOf = new Property(17, Integer.class, "followupOf", false, "FOLLOWUP_OF");
        /**
         * Holds the entity's product lot list, serialized into one TEXT column by bindValues and
         * parsed again by the in-place readEntity.
         */
        public final static Property ScannedLots = new Property(18, String.class, "scanned_lots", false, "SCANNED_LOTS");
        public final static Property ActivityType = new Property(19, String.class, "activity_type", false, "ACTIVITY_TYPE");
    }


    public BleedDao(DaoConfig config) {
        super(config);
    }
    
    public BleedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, the timestamps, the upload status, the deletion flag, the username and
        // HAPPENED_AT are NOT NULL. PLATFORM_ID is UNIQUE, which SQLite still allows several rows
        // to leave NULL. The boolean flag is stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"BLEED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL ," + // 5: username
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 6: happenedAt
                "\"NOTES\" TEXT," + // 7: notes
                "\"PLATFORM_ID\" INTEGER UNIQUE ," + // 8: platformId
                "\"MEDICATION\" TEXT," + // 9: medication
                "\"MEDICATION_UNITS\" TEXT," + // 10: medicationUnits
                "\"LOT\" TEXT," + // 11: lot
                "\"REASON\" TEXT," + // 12: reason
                "\"USER_PROVIDED_REASON\" TEXT," + // 13: userProvidedReason
                "\"AMOUNT\" REAL," + // 14: amount
                "\"SEVERITY\" TEXT," + // 15: severity
                "\"BODY\" TEXT," + // 16: body
                "\"FOLLOWUP_OF\" INTEGER," + // 17: followupOf
                "\"SCANNED_LOTS\" TEXT," + // 18: productLot
                "\"ACTIVITY_TYPE\" TEXT);"); // 19: activityType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLEED\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Bleed entity) {
        // Clearing resets every slot to NULL. A null field below is simply left unbound, so
        // without this step it would keep a value bound earlier instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and SQLite then assigns a fresh rowid to the INTEGER
        // PRIMARY KEY on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // True is written as 1 and false as 0. Both readEntity methods turn any non-zero value
        // back into true.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L: 0L);
        // Bound without a null check because the column is NOT NULL. On Android, bindString with a
        // null value throws IllegalArgumentException.
        stmt.bindString(6, entity.getUsername());
        stmt.bindLong(7, entity.getHappenedAt());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(8, notes);
        }
 
        // The platform id is optional, but the UNIQUE constraint makes a write fail if another row
        // already holds the same non-null value.
        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(9, platformId);
        }
 
        String medication = entity.getMedication();
        if (medication != null) {
            stmt.bindString(10, medication);
        }
 
        String medicationUnits = entity.getMedicationUnits();
        if (medicationUnits != null) {
            stmt.bindString(11, medicationUnits);
        }
 
        String lot = entity.getLot();
        if (lot != null) {
            stmt.bindString(12, lot);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(13, reason);
        }
 
        String userProvidedReason = entity.getUserProvidedReason();
        if (userProvidedReason != null) {
            stmt.bindString(14, userProvidedReason);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(15, amount);
        }
 
        String severity = entity.getSeverity();
        if (severity != null) {
            stmt.bindString(16, severity);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(17, body);
        }
 
        Integer followupOf = entity.getFollowupOf();
        if (followupOf != null) {
            stmt.bindLong(18, followupOf);
        }

        // An empty product lot list leaves slot 19 NULL rather than storing a serialized empty
        // value. The in-place readEntity turns both NULL and an empty string back into an empty
        // list.
        if (!(entity.productLot.isEmpty())) {
            stmt.bindString(19, entity.serializeProductLot());
        }

        String activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(20, activityType);
        }
    }

    @Override
    public Long getKey(Bleed entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The offset is where this entity's columns start in the cursor row, so offset + 0 is _id. A
     * NULL there becomes a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Stores the rowid produced by the insert into the entity, so later updates and deletes
     * address that row. For an INTEGER PRIMARY KEY the rowid equals _id.
     */
    @Override
    protected Long updateKeyAfterInsert(Bleed entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Builds a new Bleed from columns offset to offset + 19 in Properties order. Nullable columns
     * are checked with isNull first, because getInt, getLong and getDouble return 0 for NULL; for
     * example, a NULL AMOUNT becomes a null amount, not 0.0. Column 18 is passed to the
     * constructor as the raw serialized string.
     */
    @Override
    public Bleed readEntity(Cursor cursor, int offset) {
        Bleed entity = new Bleed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.getLong(offset + 2), // updatedAt
            cursor.getInt(offset + 3), // uploadStatus
            cursor.getShort(offset + 4) != 0, // isDeletedLocally
            cursor.getString(offset + 5), // username
            cursor.getLong(offset + 6), // happenedAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // notes
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // platformId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // medication
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // medicationUnits
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lot
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // reason
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userProvidedReason
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // amount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // severity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // body
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // followupOf
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // productLot
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // activityType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same columns, with the same null
     * handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Bleed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setHappenedAt(cursor.getLong(offset + 6));
        entity.setNotes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlatformId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMedication(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMedicationUnits(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLot(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReason(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserProvidedReason(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAmount(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setSeverity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBody(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFollowupOf(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        // NULL or an empty string yields Collections.emptyList(), which cannot be modified, so
        // code that adds lots to this field must assign a new list. Any other text is parsed by
        // deserializeProductLot.
        entity.productLot = (cursor.isNull(offset + 18) || cursor.getString(offset + 18).isEmpty()) ? Collections.emptyList() : entity.deserializeProductLot(cursor.getString(offset + 18));
        entity.setActivityType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
