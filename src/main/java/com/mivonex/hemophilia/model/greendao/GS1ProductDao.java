/*
 * Maps GS1Product entities to the GS1_PRODUCT SQLite table for greenDAO, keyed by the NDC text
 * column. The static createTable and dropTable build and remove the schema, while the overridden
 * hooks bind an entity's fields into a statement and rebuild entities from a cursor row. Column
 * position 0 for NDC and 1 for NAME is shared by Properties, the table definition, bindValues and
 * both readEntity methods, so they must all change together.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GS1ProductDao extends AbstractDao<GS1Product, String> {

    public static final String TABLENAME = "GS1_PRODUCT";

    /**
     * Properties of entity GS1Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal must match the cursor offset used for that column in readEntity;
         * only Ndc is flagged as the primary key.
         */
        public final static Property Ndc = new Property(0, String.class, "ndc", true, "NDC");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public GS1ProductDao(DaoConfig config) {
        super(config);
    }

    public GS1ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GS1_PRODUCT\" (" + //
                "\"NDC\" TEXT PRIMARY KEY NOT NULL ," + // 0: ndc
                "\"NAME\" TEXT);"); // 1: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GS1_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GS1Product entity) {
        // Bindings are cleared first so that a null name stays unbound and is stored as NULL
        // rather than a value left from an earlier entity.
        stmt.clearBindings();
        // NDC is bound without a null check, so every entity written must carry a non-null key.
        stmt.bindString(1, entity.getNdc());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the NDC column at the row's base offset is read.
        return cursor.getString(offset + 0);
    }

    @Override
    public GS1Product readEntity(Cursor cursor, int offset) {
        GS1Product entity = new GS1Product( //
                cursor.getString(offset + 0), // ndc
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GS1Product entity, int offset) {
        entity.setNdc(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(GS1Product entity, long rowId) {
        // The key is the entity's own NDC, so the SQLite rowid from the insert is ignored.
        return entity.getNdc();
    }

    @Override
    public String getKey(GS1Product entity) {
        if (entity != null) {
            return entity.getNdc();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
