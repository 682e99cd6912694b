/*
 * Maps Contact entities to rows of the CONTACT table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into an insert or update statement, and
 * the two readEntity methods turn a cursor row back into an entity. All of them rely on the same
 * column positions, so a property's ordinal, its cursor index (offset + ordinal) and its bind
 * index (ordinal + 1) must stay in step. The table has no primary key, so the key methods return
 * null.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONTACT".
*/
public class ContactDao extends AbstractDao<Contact, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTACT";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must equal the column's position
         * in createTable, because readEntity reads offset + ordinal and bindValues binds ordinal +
         * 1.
         */
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property UpdatedAt = new Property(1, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Thumb = new Property(5, String.class, "thumb", false, "THUMB");
        public final static Property Function = new Property(6, String.class, "function", false, "FUNCTION");
        public final static Property Organization = new Property(7, String.class, "organization", false, "ORGANIZATION");
        public final static Property Guardian = new Property(8, String.class, "guardian", false, "GUARDIAN");
        public final static Property MyUsername = new Property(9, String.class, "myUsername", false, "MY_USERNAME");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property MyPhi = new Property(11, boolean.class, "myPhi", false, "MY_PHI");
        public final static Property TheirPhi = new Property(12, boolean.class, "theirPhi", false, "THEIR_PHI");
        public final static Property UploadStatus = new Property(13, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property AllowMessages = new Property(14, boolean.class, "allowMessages", false, "ALLOW_MESSAGES");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(16, String.class, "lastName", false, "LAST_NAME");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public ContactDao(DaoConfig config) {
        super(config);
    }
    
    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // One flag covers both the table and the unique index. With true, each is created only
        // when absent, so calling this on an existing database changes nothing; with false, either
        // statement throws if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL columns need a bound value on every insert, while nullable ones are left NULL
        // by bindValues when the field is null. The unique index on (USERNAME, MY_USERNAME) lets a
        // username appear once per myUsername, so a plain insert of a second row with the same
        // pair breaks the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT\" (" + //
                "\"USERNAME\" TEXT NOT NULL ," + // 0: username
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 1: updatedAt
                "\"FULL_NAME\" TEXT NOT NULL ," + // 2: fullName
                "\"TYPE\" TEXT," + // 3: type
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"THUMB\" TEXT," + // 5: thumb
                "\"FUNCTION\" TEXT," + // 6: function
                "\"ORGANIZATION\" TEXT," + // 7: organization
                "\"GUARDIAN\" TEXT," + // 8: guardian
                "\"MY_USERNAME\" TEXT NOT NULL ," + // 9: myUsername
                "\"STATUS\" TEXT NOT NULL ," + // 10: status
                "\"MY_PHI\" INTEGER NOT NULL ," + // 11: myPhi
                "\"THEIR_PHI\" INTEGER NOT NULL ," + // 12: theirPhi
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 13: uploadStatus
                "\"ALLOW_MESSAGES\" INTEGER NOT NULL," + // 14: allowMessages
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"LAST_NAME\" TEXT);"); // 16: lastName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTACT_USERNAME_MY_USERNAME ON CONTACT" +
                " (\"USERNAME\",\"MY_USERNAME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; with true it does nothing. SQLite
        // removes the table's index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Contact entity) {
        // The statement is reused across entities and keeps its bindings until cleared. Without
        // this, a nullable column skipped below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the column ordinal: username has ordinal 0 and is
        // bound at 1.
        stmt.bindString(1, entity.getUsername());
        stmt.bindLong(2, entity.getUpdatedAt());
        stmt.bindString(3, entity.getFullName());
 
        String type = entity.getType();
        // Nullable text columns are bound only when set; otherwise the cleared slot inserts NULL.
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(6, thumb);
        }
 
        String function = entity.getFunction();
        if (function != null) {
            stmt.bindString(7, function);
        }
 
        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(8, organization);
        }
 
        String guardian = entity.getGuardian();
        if (guardian != null) {
            stmt.bindString(9, guardian);
        }
        // myUsername and status are NOT NULL columns and are bound without a null check.
        stmt.bindString(10, entity.getMyUsername());
        stmt.bindString(11, entity.getStatus());
        // Booleans are stored as INTEGER 1 or 0; for example, myPhi true binds 1L at index 12, and
        // readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getMyPhi() ? 1L: 0L);
        stmt.bindLong(13, entity.getTheirPhi() ? 1L: 0L);
        stmt.bindLong(14, entity.getUploadStatus());
 
        Boolean allowMessages = entity.getAllowMessages();
        // allowMessages is a Boolean object and may be null, unlike the primitive myPhi and
        // theirPhi.
        if (allowMessages != null) {
            stmt.bindLong(15, allowMessages ? 1L: 0L);
        } else {
            // Null counts as allowed, like the default 1 that schema patch 66 gives existing rows.
            stmt.bindLong(15, 1L);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(17, lastName);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read. Rows are told apart only by the
        // unique index on username and myUsername.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        // The constructor's argument order differs from column order: firstName and lastName
        // (columns 15 and 16) come right after fullName. Changing either the columns or the
        // constructor parameters means changing both sides together. NOT NULL columns are read
        // directly, and nullable ones are checked with isNull first.
        Contact entity = new Contact( //
            cursor.getString(offset + 0), // username
            cursor.getLong(offset + 1), // updatedAt
            cursor.getString(offset + 2), // fullName
            cursor.getString(offset + 15), // firstName
            cursor.getString(offset + 16), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // function
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organization
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // guardian
            cursor.getString(offset + 9), // myUsername
            cursor.getString(offset + 10), // status
            cursor.getShort(offset + 11) != 0, // myPhi
            cursor.getShort(offset + 12) != 0, // theirPhi
            cursor.getInt(offset + 13), // uploadStatus
            Boolean.valueOf(cursor.getShort(offset + 14) != 0) // allowMessages

        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setUsername(cursor.getString(offset + 0));
        entity.setUpdatedAt(cursor.getLong(offset + 1));
        entity.setFullName(cursor.getString(offset + 2));
        entity.setFirstName(cursor.getString(offset + 15));
        entity.setLastName(cursor.getString(offset + 16));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFunction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrganization(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGuardian(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMyUsername(cursor.getString(offset + 9));
        entity.setStatus(cursor.getString(offset + 10));
        entity.setMyPhi(cursor.getShort(offset + 11) != 0);
        entity.setTheirPhi(cursor.getShort(offset + 12) != 0);
        entity.setUploadStatus(cursor.getInt(offset + 13));
        // Here a NULL ALLOW_MESSAGES column gives a null Boolean rather than false.
        entity.setAllowMessages(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Contact entity, long rowId) {
        // Without a key there is nothing to update after an insert, so the SQLite row id is
        // discarded.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Contact entity) {
        // Returns null for every entity, for the same keyless reason as readKey.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
