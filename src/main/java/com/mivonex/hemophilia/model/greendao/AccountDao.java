/*
 * Maps Account objects to and from rows of the SQLite table ACCOUNT through greenDAO's
 * AbstractDao. Properties lists the 26 columns with zero-based positions, and createTable declares
 * them in that same order. bindValues writes an entity into a prepared statement at each position
 * plus one. Both readEntity methods read the columns back from a cursor, starting at a
 * caller-given offset. A null optional field is stored by leaving its parameter unbound, and after
 * an insert updateKeyAfterInsert copies the generated row id back into the entity.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT".
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * The same name is also written out literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its zero-based column position. readKey and readEntity
         * add it to the cursor offset, and bindValues uses it plus one as the statement index. Id
         * is the only property flagged as primary key (fourth argument true), and it maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsDeletedLocally = new Property(4, boolean.class, "isDeletedLocally", false, "IS_DELETED_LOCALLY");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property FullName = new Property(6, String.class, "fullName", false, "FULL_NAME");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Visible = new Property(8, boolean.class, "visible", false, "VISIBLE");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Avatar = new Property(10, String.class, "avatar", false, "AVATAR");
        public final static Property AvatarThumb = new Property(11, String.class, "avatarThumb", false, "AVATAR_THUMB");
        public final static Property Timezone = new Property(12, String.class, "timezone", false, "TIMEZONE");
        public final static Property LastSyncInMillis = new Property(13, Long.class, "lastSyncInMillis", false, "LAST_SYNC_IN_MILLIS");
        public final static Property Beta = new Property(14, boolean.class, "beta", false, "BETA");
        public final static Property Gender = new Property(15, String.class, "gender", false, "GENDER");
        public final static Property Community = new Property(16, String.class, "community", false, "COMMUNITY");
        public final static Property Weight = new Property(17, String.class, "weight", false, "WEIGHT");
        public final static Property YearOfBirth = new Property(18, int.class, "yearOfBirth", false, "YEAR_OF_BIRTH");
        /**
         * Unlike the other flags, this one uses the boxed Boolean, so it can hold null as a third
         * state, and its column is a nullable INTEGER.
         */
        public final static Property Inhibitors = new Property(19, Boolean.class, "inhibitors", false, "INHIBITORS");
        public final static Property Locale = new Property(20, String.class, "locale", false, "LOCALE");
        public final static Property IsTrackingExercise = new Property(21, boolean.class, "isTrackingExercise", false, "IS_TRACKING_EXERCISE");
        public final static Property EmergencyNumber = new Property(22, String.class, "emergencyNumber", false, "EMERGENCY_NUMBER");
        public final static Property Country = new Property(23, String.class, "country", false, "COUNTRY");
        public final static Property FirstName = new Property(24, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(25, String.class, "lastName", false, "LAST_NAME");
    }


    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true produces "CREATE TABLE IF NOT EXISTS \"ACCOUNT\" (...".
        // Calling it when the table already exists is then a no-op instead of an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property positions. "_id" INTEGER PRIMARY KEY aliases
        // SQLite's rowid, so a row inserted without an id gets one generated. USERNAME is UNIQUE,
        // so inserting a second row with the same username fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 2: updatedAt
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 3: uploadStatus
                "\"IS_DELETED_LOCALLY\" INTEGER NOT NULL ," + // 4: isDeletedLocally
                "\"USERNAME\" TEXT NOT NULL UNIQUE ," + // 5: username
                "\"FULL_NAME\" TEXT NOT NULL ," + // 6: fullName
                "\"TYPE\" TEXT NOT NULL ," + // 7: type
                "\"VISIBLE\" INTEGER NOT NULL ," + // 8: visible
                "\"EMAIL\" TEXT," + // 9: email
                "\"AVATAR\" TEXT," + // 10: avatar
                "\"AVATAR_THUMB\" TEXT," + // 11: avatarThumb
                "\"TIMEZONE\" TEXT," + // 12: timezone
                "\"LAST_SYNC_IN_MILLIS\" INTEGER," + // 13: lastSyncInMillis
                "\"BETA\" INTEGER NOT NULL ," + // 14: beta
                "\"GENDER\" TEXT," + // 15: gender
                "\"COMMUNITY\" TEXT," + // 16: community
                "\"WEIGHT\" TEXT," + // 17: weight
                "\"YEAR_OF_BIRTH\" INTEGER NOT NULL ," + // 18: yearOfBirth
                "\"INHIBITORS\" INTEGER," + // 19: inhibitors
                "\"LOCALE\" TEXT," + // 20: locale
                "\"IS_TRACKING_EXERCISE\" INTEGER NOT NULL ," + // 21: isTrackingExercise
                "\"EMERGENCY_NUMBER\" TEXT," + // 22: emergencyNumber
                "\"COUNTRY\" TEXT," + // 23: country
                "\"FIRST_NAME\" TEXT," + // 24: firstName
                "\"LAST_NAME\" TEXT);"); // 25: lastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // The statement is reused for many entities, and NULL is written by leaving a slot
        // unbound. Clearing first resets every slot, so a value from the previous entity cannot
        // carry over into a field that is null now.
        stmt.clearBindings();
 
        // Statement indices are one-based, one more than the Property position: id at position 0
        // binds to index 1. A null id stays unbound, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Columns declared NOT NULL are bound without a null check. For the String ones (username,
        // fullName, type), a null value makes bindString throw IllegalArgumentException rather
        // than store NULL.
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getUpdatedAt());
        stmt.bindLong(4, entity.getUploadStatus());
        // Booleans are stored as 1 or 0, and the readers turn them back with getShort != 0.
        stmt.bindLong(5, entity.getIsDeletedLocally() ? 1L: 0L);
        stmt.bindString(6, entity.getUsername());
        stmt.bindString(7, entity.getFullName());
        stmt.bindString(8, entity.getType());
        stmt.bindLong(9, entity.getVisible() ? 1L: 0L);
 
        // From here on, each nullable column is bound only when it has a value; otherwise it keeps
        // the NULL left by clearBindings.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }
 
        String avatarThumb = entity.getAvatarThumb();
        if (avatarThumb != null) {
            stmt.bindString(12, avatarThumb);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(13, timezone);
        }
 
        Long lastSyncInMillis = entity.getLastSyncInMillis();
        if (lastSyncInMillis != null) {
            stmt.bindLong(14, lastSyncInMillis);
        }
        // beta is declared NOT NULL, so a plain boolean is always bound.
        stmt.bindLong(15, entity.getBeta() ? 1L: 0L);
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(16, gender);
        }
 
        String community = entity.getCommunity();
        if (community != null) {
            stmt.bindString(17, community);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(18, weight);
        }
        // yearOfBirth is a primitive int in a NOT NULL column, so a missing year has to be stored
        // as some number, such as 0, rather than NULL.
        stmt.bindLong(19, entity.getYearOfBirth());
 
        // Three stored states result: true binds 1, false binds 0, and null leaves the column
        // NULL.
        Boolean inhibitors = entity.getInhibitors();
        if (inhibitors != null) {
            stmt.bindLong(20, inhibitors ? 1L: 0L);
        }
 
        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(21, locale);
        }
        stmt.bindLong(22, entity.getIsTrackingExercise() ? 1L: 0L);
 
        String emergencyNumber = entity.getEmergencyNumber();
        if (emergencyNumber != null) {
            stmt.bindString(23, emergencyNumber);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(24, country);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(25, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(26, lastName);
        }
    }

    @Override
    public Long getKey(Account entity) {
        // This yields null both for a null entity and for an entity not yet inserted, whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Position 0 of the entity's columns is _id. The offset lets those columns start anywhere
        // in a wider cursor row, e.g. offset 3 reads the key from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);    
    }
    
    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Arguments follow the Account constructor's parameter order, not column order. firstName
        // and lastName (positions 24 and 25) come right after fullName, and country (23) comes
        // before isTrackingExercise (21). Moving a column means updating both its index and its
        // argument slot. NOT NULL columns are read without isNull checks.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.getLong(offset + 2), // updatedAt
            cursor.getInt(offset + 3), // uploadStatus
            cursor.getShort(offset + 4) != 0, // isDeletedLocally
            cursor.getString(offset + 5), // username
            cursor.getString(offset + 6), // fullName
            cursor.getString(offset + 24), // firstName
            cursor.getString(offset + 25), // lastName
            cursor.getString(offset + 7), // type
            cursor.getShort(offset + 8) != 0, // visible
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avatar
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // avatarThumb
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // timezone
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // lastSyncInMillis
            cursor.getShort(offset + 14) != 0, // beta
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gender
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // community
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weight
            cursor.getInt(offset + 18), // yearOfBirth
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // inhibitors
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // locale
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // country
            cursor.getShort(offset + 21) != 0, // isTrackingExercise
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // emergencyNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing Account in place, using the same index mapping as the constructor
        // call above. Every field is overwritten, so a column that is NULL in the row sets its
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        entity.setIsDeletedLocally(cursor.getShort(offset + 4) != 0);
        entity.setUsername(cursor.getString(offset + 5));
        entity.setFullName(cursor.getString(offset + 6));
        entity.setFirstName(cursor.getString(offset + 24));
        entity.setLastName(cursor.getString(offset + 25));
        entity.setType(cursor.getString(offset + 7));
        entity.setVisible(cursor.getShort(offset + 8) != 0);
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAvatarThumb(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTimezone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastSyncInMillis(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setBeta(cursor.getShort(offset + 14) != 0);
        entity.setGender(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCommunity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setYearOfBirth(cursor.getInt(offset + 18));
        entity.setInhibitors(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setLocale(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Like the constructor call, country (23) is read before isTrackingExercise (21); the
        // order of these setter calls does not matter because each reads its own index.
        entity.setCountry(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsTrackingExercise(cursor.getShort(offset + 21) != 0);
        entity.setEmergencyNumber(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is the value SQLite generated for the insert. Because _id aliases rowid, this
        // value is the primary key, and writing it into the entity lets getKey return it from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Account objects may be changed in place, which the
        // in-place readEntity overload above supports.
        return true;
    }
}
