/*
 * Maps FactorSupplier objects to the FACTOR_SUPPLIER SQLite table for the greenDAO base class,
 * which drives inserts, loads and updates through these overrides. bindValues fills a prepared
 * statement from an entity, readEntity builds or refills an entity from a cursor row, and readKey
 * and getKey expose the row id. Column positions must agree in four places: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the offset-based cursor
 * reads. Adding a column therefore means changing all four together.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FACTOR_SUPPLIER", keyed by the SQLite row id.
 */
public class FactorSupplierDao extends AbstractDao<FactorSupplier, Long> {

    public static final String TABLENAME = "FACTOR_SUPPLIER";

    /**
     * Properties of entity FactorSupplier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the
         * value is null at insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlatformId = new Property(1, Integer.class, "platformId", false, "PLATFORM_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        /**
         * long.class rather than Long.class, matching the NOT NULL column and the primitive entity
         * field.
         */
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property FullName = new Property(4, String.class, "fullName", false, "FULL_NAME");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        /**
         * The Boolean is stored as INTEGER 1 or 0, or as NULL when unset.
         */
        public final static Property Current = new Property(6, Boolean.class, "current", false, "CURRENT");
        public final static Property Organization = new Property(7, String.class, "organization", false, "ORGANIZATION");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property Thumb = new Property(9, String.class, "thumb", false, "THUMB");
        public final static Property Alias = new Property(10, String.class, "alias", false, "ALIAS");
        public final static Property PhoneNumber = new Property(11, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Function = new Property(12, String.class, "function", false, "FUNCTION");
    }


    public FactorSupplierDao(DaoConfig config) {
        super(config);
    }

    public FactorSupplierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists; with true, the
        // statement does nothing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FACTOR_SUPPLIER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLATFORM_ID\" INTEGER," + // 1: platformId
                "\"USERNAME\" TEXT," + // 2: username
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"FULL_NAME\" TEXT," + // 4: fullName
                "\"EMAIL\" TEXT," + // 5: email
                "\"CURRENT\" INTEGER," + // 6: current
                "\"ORGANIZATION\" TEXT," + // 7: organization
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"THUMB\" TEXT," + // 9: thumb
                "\"ALIAS\" TEXT," + // 10: alias
                "\"PHONE_NUMBER\" TEXT," + // 11: phoneNumber
                "\"FUNCTION\" TEXT);"); // 12: function
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACTOR_SUPPLIER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FactorSupplier entity) {
        // The statement is reused between entities, so old bindings are cleared first; any
        // parameter left unbound below is then written as NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one above the Property ordinal: id is ordinal 0 and index 1.
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the insert gets NULL for _id and SQLite picks the row id,
            // which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }

        Integer platformId = entity.getPlatformId();
        if (platformId != null) {
            stmt.bindLong(2, platformId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        // Bound without a null check because the field is primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getUpdatedAt());

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(5, fullName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        Boolean current = entity.getCurrent();
        if (current != null) {
            // Example: true becomes 1 and false becomes 0; readEntity turns any non-zero value
            // back into true.
            stmt.bindLong(7, current ? 1L : 0L);
        }

        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(8, organization);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(10, thumb);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(11, alias);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(12, phoneNumber);
        }

        String function = entity.getFunction();
        if (function != null) {
            stmt.bindString(13, function);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, which is non-zero when the
        // query selects other columns first; the key is the column at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FactorSupplier readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, because the primitive cursor getters
        // cannot return null.
        FactorSupplier entity = new FactorSupplier( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // platformId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fullName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // current
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organization
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumb
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // alias
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phoneNumber
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // function
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FactorSupplier entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlatformId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setFullName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrent(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOrganization(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumb(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlias(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhoneNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFunction(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(FactorSupplier entity, long rowId) {
        // Called after an insert with the new SQLite row id, so the caller's object holds its key
        // without being reloaded.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FactorSupplier entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports the entity as mutable, which fits updateKeyAfterInsert writing the row id into
        // it.
        return true;
    }
}
