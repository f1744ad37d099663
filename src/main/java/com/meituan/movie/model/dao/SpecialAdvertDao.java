/*
 * Maps SpecialAdvert entities to and from the SQLite table SPECIAL_ADVERT for greenDAO's
 * AbstractDao, keyed by the entity's String id. The six columns, in order, are id, title,
 * imageStr, description, url and tag, all TEXT NOT NULL. Each mapping keeps that order: property
 * ordinals 0 to 5, statement bind indices 1 to 6 and cursor offsets offset+0 to offset+5. Except
 * for the constructors and isEntityUpdateable, every method first checks whether PatchProxy should
 * handle the call, and if so returns or ends with PatchProxy's result instead of its own body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpecialAdvertDao extends AbstractDao<SpecialAdvert, String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The table name must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SPECIAL_ADVERT";

    /**
     * Properties of entity SpecialAdvert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set; the ordinal of each Property is its column
         * position and must match the cursor offsets below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImageStr = new Property(2, String.class, "imageStr", false, "IMAGE_STR");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Tag = new Property(5, String.class, "tag", false, "TAG");
    }


    public SpecialAdvertDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also links the DAO to a DaoSession, and the first constructor does not.
     */
    public SpecialAdvertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, ifNotExists}, null, changeQuickRedirect, true, 12657)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, ifNotExists}, null, changeQuickRedirect, true, 12657);
            return;
        }
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here sets the positions that readKey, both readEntity methods and
        // bindValues rely on; reordering a column means changing all of them together.
        db.execSQL("CREATE TABLE " + constraint + "'SPECIAL_ADVERT' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT NOT NULL ," + // 1: title
                "'IMAGE_STR' TEXT NOT NULL ," + // 2: imageStr
                "'DESCRIPTION' TEXT NOT NULL ," + // 3: description
                "'URL' TEXT NOT NULL ," + // 4: url
                "'TAG' TEXT NOT NULL );"); // 5: tag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, ifExists}, null, changeQuickRedirect, true, 12658)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, ifExists}, null, changeQuickRedirect, true, 12658);
            return;
        }
        // Without ifExists, the SQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPECIAL_ADVERT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpecialAdvert entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 12659)) {
            PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 12659);
            return;
        }
        // Clears any values left from a previous entity in case the statement is reused.
        stmt.clearBindings();

        // SQLite statement indices start at 1, so index 1 is the ID column. Android's bindString
        // throws IllegalArgumentException for a null value, so every getter must return non-null,
        // matching the NOT NULL columns.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getImageStr());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getUrl());
        stmt.bindString(6, entity.getTag());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at the row's base offset, read as text.
        return changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, 12660)
                ? (String) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, 12660)
                : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SpecialAdvert readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset; the constructor's
        // argument order must follow the column order.
        return changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, 12661)
                ? (SpecialAdvert) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, 12661)
                : new SpecialAdvert(
                cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2), // imageStr
                cursor.getString(offset + 3), // description
                cursor.getString(offset + 4), // url
                cursor.getString(offset + 5) // tag
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialAdvert entity, int offset) {
        // Overwrites every field of an existing entity instead of creating one, using the same
        // offsets as the method above.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, offset}, this, changeQuickRedirect, false, 12662)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, offset}, this, changeQuickRedirect, false, 12662);
            return;
        }
        entity.setId(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setImageStr(cursor.getString(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setTag(cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SpecialAdvert entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text id the entity already carries,
        // set before the insert.
        return changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity, rowId}, this, changeQuickRedirect, false, 12663)
                ? (String) PatchProxy.accessDispatch(new Object[]{entity, rowId}, this, changeQuickRedirect, false, 12663)
                : entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SpecialAdvert entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 12664)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 12664);
        }
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that stored SpecialAdvert rows may be updated in place.
        return true;
    }

}
