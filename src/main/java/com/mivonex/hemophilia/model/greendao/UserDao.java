/*
 * Maps User objects to rows of the USER table for greenDAO. The static methods create and drop the
 * table, and bindValues writes an entity into a prepared statement. The two readEntity variants
 * rebuild an entity from a cursor row, either as a new object or into an existing one. Properties,
 * the CREATE TABLE column list, the bind indexes and the cursor offsets must all describe the same
 * column positions. The username doubles as the key, so inserts and lookups never use the SQLite
 * rowId.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER", keyed by the username.
 */
public class UserDao extends AbstractDao<User, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. ALLOW_MESSAGES and the name columns come after the original ones, as schema
         * patch 66 appends ALLOW_MESSAGES.
         */
        public final static Property Username = new Property(0, String.class, "username", true, "USERNAME");
        public final static Property UpdatedAt = new Property(1, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Thumb = new Property(5, String.class, "thumb", false, "THUMB");
        public final static Property Function = new Property(6, String.class, "function", false, "FUNCTION");
        public final static Property Organization = new Property(7, String.class, "organization", false, "ORGANIZATION");
        public final static Property Guardian = new Property(8, String.class, "guardian", false, "GUARDIAN");
        /**
         * A boxed Boolean held in an INTEGER column: 1 for true, 0 for false and NULL when unset.
         */
        public final static Property AllowMessages = new Property(9, Boolean.class, "allowMessages", false, "ALLOW_MESSAGES");
        public final static Property FirstName = new Property(10, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(11, String.class, "lastName", false, "LAST_NAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists; with
        // false, it fails when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here sets the cursor positions that readEntity reads by offset, so a new
        // column goes at the end.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USERNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: username
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 1: updatedAt
                "\"FULL_NAME\" TEXT," + // 2: fullName
                "\"TYPE\" TEXT," + // 3: type
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"THUMB\" TEXT," + // 5: thumb
                "\"FUNCTION\" TEXT," + // 6: function
                "\"ORGANIZATION\" TEXT," + // 7: organization
                "\"GUARDIAN\" TEXT," + // 8: guardian
                "\"ALLOW_MESSAGES\" INTEGER," + // 9: allowMessages
                "\"FIRST_NAME\" TEXT," + // 10: firstName
                "\"LAST_NAME\" TEXT);"); // 11: lastName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused across entities. Without clearing, a field that is null now
        // would keep the previous entity's bound value instead of NULL.
        stmt.clearBindings();
        // The key column is NOT NULL and bindString rejects null, so a User needs a username.
        stmt.bindString(1, entity.getUsername());
        // Bind indexes are one-based, one above each property ordinal: updatedAt is ordinal 1 and
        // index 2. It is a primitive, so it is always bound.
        stmt.bindLong(2, entity.getUpdatedAt());

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }

        String type = entity.getType();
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

        Boolean allowMessages = entity.getAllowMessages();
        if (allowMessages != null) {
            // true is written as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(10, allowMessages ? 1L : 0L);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(11, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(12, lastName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at this offset.
        return cursor.getString(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the User constructor, not the columns: after fullName at offset 2 come
        // firstName at 10 and lastName at 11, then type at 3. Each nullable column is checked with
        // isNull first, since getShort cannot tell NULL from 0.
        User entity = new User( //
                cursor.getString(offset + 0), // username
                cursor.getLong(offset + 1), // updatedAt
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // firstName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumb
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // function
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organization
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // guardian
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // allowMessages
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing entity, so an already loaded object can be
        // refreshed in place. Unlike the other readEntity, it calls the setters in column order.
        entity.setUsername(cursor.getString(offset + 0));
        entity.setUpdatedAt(cursor.getLong(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFunction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrganization(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGuardian(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A NULL column stays null rather than becoming false, so the three states of
        // allowMessages survive a round trip.
        entity.setAllowMessages(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setFirstName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the username itself, so the SQLite rowId is not used.
        return entity.getUsername();
    }

    @Override
    public String getKey(User entity) {
        // A null entity has no key and yields null rather than throwing.
        if (entity != null) {
            return entity.getUsername();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao update existing rows of this entity, matched by username.
        return true;
    }
}
