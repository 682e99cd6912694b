/*
 * Maps Infusion entities to and from the SQLite table INFUSION through greenDAO's AbstractDao.
 * Each column has a fixed ordinal in Properties, and four places must follow it: the CREATE TABLE
 * column list, the statement index in bindValues (ordinal + 1), and the cursor position in both
 * readEntity forms (offset + ordinal). The product-lot and injection-site lists are each stored in
 * one text column. The entity's own serialize methods produce that text on write, and its
 * deserialize methods (or the constructor) turn it back into lists on read. Adding or moving a
 * column means changing all four places together.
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
 * DAO for table "INFUSION".
 */
public class InfusionDao extends AbstractDao<Infusion, Long> {

    /**
     * The createTable and dropTable methods write this table name out literally rather than using
     * this constant, so a rename must change those strings too.
     */
    public static final String TABLENAME = "INFUSION";

    /**
     * Properties of entity Infusion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the cursor position relative to offset and
         * one less than the bind index. Id is the primary key and maps to the "_id" column.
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
        /**
         * The property name here is "scanned_lots", while the entity field that bindValues writes
         * into this column is productLot.
         */
        public final static Property ScannedLots = new Property(15, String.class, "scanned_lots", false, "SCANNED_LOTS");
        public final static Property InjectionSites = new Property(16, String.class, "injection_sites", false, "INJECTION_SITES");
    }


    public InfusionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors hand the config straight to AbstractDao; this one also ties the DAO to a
     * DaoSession.
     */
    public InfusionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement runs without error on a database that already has
        // the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns marked NOT NULL must always be bound on insert. PLATFORM_ID is UNIQUE, so a
        // second row with the same non-null platform id makes the insert fail, while any number of
        // rows may leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INFUSION\" (" + //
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
                "\"SCANNED_LOTS\" TEXT," + // 15: productLot TEXT String
                "\"INJECTION_SITES\" TEXT);"); // 16: injectionSites TEXT String
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there runs without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFUSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Infusion entity) {
        // The statement is reused across entities. Clearing it first makes each nullable field
        // skipped below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // When id is null the _id column stays NULL, and SQLite's INTEGER PRIMARY KEY then assigns
        // a new rowid. That rowid comes back through updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // The boolean is stored as 1 or 0; readEntity turns it back into a boolean with getShort
        // != 0.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L: 0L);
        // Username is bound without a null check, so it must be non-null; Android's bindString
        // rejects null, and the column is NOT NULL.
        stmt.bindString(6, entity.getUsername());
        stmt.bindLong(7, entity.getHappenedAt());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(8, notes);
        }
 
        // The boxed Integer is unboxed and widened to long for bindLong.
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
 
        // Amount goes into the REAL column as a double; when it is null, the value cleared above
        // leaves NULL.
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(15, amount);
        }
        // Indexes 16 and 17 are SCANNED_LOTS and INJECTION_SITES. An empty list binds nothing, so
        // the column is NULL, and readEntity maps NULL back to an empty list.
        if (!entity.productLot.isEmpty()) stmt.bindString(16, entity.serializeProductLot());
        if (!entity.injectionSites.isEmpty()) stmt.bindString(17, entity.serializeInjectionSites());

    }

    /** @inheritdoc */
    @Override
    public Long getKey(Infusion entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao fill an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Infusion readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. The lot and site columns are passed to the constructor as
        // raw strings or null, whereas the three-argument form deserializes them here. NOT NULL
        // columns are read without isNull checks.
        Infusion entity = new Infusion( //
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
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productLot
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) //injectionSites
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Infusion entity, int offset) {
        // This is the refresh path: every field of the given instance is overwritten from the row
        // at offset.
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
        // A NULL or empty string gives Collections.emptyList(), which cannot be modified. Other
        // text goes through the entity's deserializer. For example, a row whose list was empty at
        // insert has NULL here and reads back as an empty list.
        String piProductLotString = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.productLot = piProductLotString == null || piProductLotString.isEmpty() ? Collections.emptyList() : entity.deserializeProductLot(piProductLotString);
        String injectionSitesString = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.injectionSites = injectionSitesString == null || injectionSitesString.isEmpty() ? Collections.emptyList() : entity.deserializeInjectionSites(injectionSitesString);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Infusion entity, long rowId) {
        // The rowid assigned on insert becomes the entity's id, so later updates and deletes find
        // the row by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the primary-key column is read, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
