/*
 * Maps FestivalRegionList entities to the FESTIVAL_REGION_LIST SQLite table for greenDAO's
 * AbstractDao; each row holds a text key, an optional blob and a modification time. createTable
 * defines the columns in the order given by Properties. bindValues writes them in that order, and
 * readKey and both readEntity methods read them back from a cursor starting at an offset. Unlike
 * FAVOR_TOPIC, LAST_MODIFIED here may be NULL, so reading turns a NULL into 0. Apart from
 * isEntityUpdateable, each method first offers its call to PatchProxy and skips its own body when
 * a replacement is dispatched.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FESTIVAL_REGION_LIST".
 */
public class FestivalRegionListDao extends AbstractDao<FestivalRegionList, String> {

    /**
     * Static hook read by every PatchProxy check in this class, including those in the static
     * table methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createTable and dropTable repeat this name as literal SQL text, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "FESTIVAL_REGION_LIST";

    /**
     * Properties of entity FestivalRegionList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Ordinals 0 to 2 give each column's position relative to the cursor offset; Key, flagged
         * true, is the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * lastModified is a Java long, but its column has no NOT NULL constraint; readEntity shows
         * how a NULL is read.
         */
        public final static Property LastModified = new Property(2, long.class, "lastModified", false, "LAST_MODIFIED");
    }


    /**
     * super runs before the patch check, and nothing follows it, so dispatch only adds a call.
     */
    public FestivalRegionListDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "c15e32b6034b3c4ac8ccf630ad730c18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "c15e32b6034b3c4ac8ccf630ad730c18");
        }
    }

    /**
     * Session variant, with the same order: super call first, then the patch check.
     */
    public FestivalRegionListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "0c6b3976044b0caa332d6b7306ff1834", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "0c6b3976044b0caa332d6b7306ff1834");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // A dispatched call returns early, and this method then creates no table.
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9c695649757338e70a23466cadf0a117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "9c695649757338e70a23466cadf0a117");
            return;
        }
        // An empty constraint makes creation fail when the table already exists; IF NOT EXISTS
        // turns that case into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike KEY, LAST_MODIFIED has no NOT NULL constraint, so the table accepts NULL there
        // even though bindValues always binds a number.
        db.execSQL("CREATE TABLE " + constraint + "'FESTIVAL_REGION_LIST' (" +
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'DATA' BLOB," + // 1: data
                "'LAST_MODIFIED' INTEGER);"); // 2: lastModified
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "c74619ea664d941a6490d8f973cc18fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "c74619ea664d941a6490d8f973cc18fd");
            return;
        }
        // Without IF EXISTS, dropping a table that does not exist is an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FESTIVAL_REGION_LIST'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FestivalRegionList entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "cd40c6bbe35e20a672c157ff63db561c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "cd40c6bbe35e20a672c157ff63db561c");
            return;
        }
        // Clearing old bindings keeps slot 2 NULL when data is null, because the blob is bound
        // only when present.
        stmt.clearBindings();

        // Slots are 1-based: key is 1, data is 2 and lastModified is 3, matching cursor columns
        // offset + 0, 1 and 2.
        stmt.bindString(1, entity.getKey());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }

        // Always bound, so rows inserted through this method never hold NULL in LAST_MODIFIED.
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3a086a027b61c05e4c7a07a1283a0580", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "3a086a027b61c05e4c7a07a1283a0580");
        }
        // The key sits at the start of the entity's column block.
        return cursor.getString(offset + 0);
    }

    @Override
    public FestivalRegionList readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "f02dd350a08dc0cf344ece8981c782a2", 4611686018427387904L)) {
            return (FestivalRegionList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "f02dd350a08dc0cf344ece8981c782a2");
        }
        // A NULL LAST_MODIFIED becomes 0, so a row with no time and a row whose time is 0 read
        // back the same. For example, cursor values ('k', NULL, NULL) at offset 0 give key "k",
        // data null and lastModified 0.
        return new FestivalRegionList(
                cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
                cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2) // lastModified
        );
    }

    @Override
    public void readEntity(Cursor cursor, FestivalRegionList entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "fdcdf6d221b581b758e1621664e61929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "fdcdf6d221b581b758e1621664e61929");
            return;
        }
        // In-place version of the read above, with the same rules (NULL data becomes null, NULL
        // time becomes 0); every field is overwritten.
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(FestivalRegionList entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "0c6907f6a59a34d91a5f06d5a0807a22", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "0c6907f6a59a34d91a5f06d5a0807a22");
        }
        // The text key is chosen by the caller, so the SQLite rowId does not replace it and is
        // ignored.
        return entity.getKey();
    }

    @Override
    public String getKey(FestivalRegionList entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "8f61e709243a73d6e34d75b84b1d326a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "8f61e709243a73d6e34d75b84b1d326a");
        }
        // A null entity maps to a null key rather than an exception.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Declares to AbstractDao that entities can be updated; this method has no patch check
        // guarding it.
        return true;
    }
}
