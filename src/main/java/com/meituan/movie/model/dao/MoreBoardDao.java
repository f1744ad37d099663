/*
 * Maps MoreBoard entities to rows of the more_board SQLite table for greenDAO, using the text
 * URI_KEY column as the primary key. The Properties ordinals 0 to 4 match the column order in
 * createTable, the statement slots 1 to 5 in bindValues, and the cursor offsets used by readKey
 * and both readEntity methods, so all of these must change together. Each method except
 * isEntityUpdateable first asks PatchProxy whether a patch is installed for it, and if one is,
 * hands the call to accessDispatch instead of running its own body.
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

public class MoreBoardDao extends AbstractDao<MoreBoard, String> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same name is also written literally into the SQL in createTable and dropTable, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "more_board";

    /**
     * UriKey is the only property flagged as primary key, which matches the URI_KEY TEXT PRIMARY
     * KEY column and the String key type of this DAO.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
        public static final Property Total = new Property(1, Integer.TYPE, "total", false, "TOTAL");
        public static final Property Hasmore = new Property(2, Boolean.TYPE, "hasmore", false, "HASMORE");
        public static final Property Boards = new Property(3, byte[].class, "boards", false, "BOARDS");
        public static final Property LastModified = new Property(4, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * super runs before the patch check, so a dispatched patch sees an already configured DAO;
     * when no patch is installed, nothing more happens here.
     */
    public MoreBoardDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "97208aab5fce137a86a7d1f2ddc1bccc", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "97208aab5fce137a86a7d1f2ddc1bccc");
    }

    /**
     * Same order as the one-argument constructor: the session is handed to greenDAO first, and the
     * patch check runs afterwards.
     */
    public MoreBoardDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "1d05f6428cde13c011cb0c8ceb4bb999", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "1d05f6428cde13c011cb0c8ceb4bb999");
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits in the Object array passed to
        // PatchProxy.
        Object[] params = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "8d9f19aba82eeffd6cf5787b94aceeba", 4611686018427387904L)) {
            // Every column is NOT NULL, so each insert must supply all five values; with
            // ifNotExists true, SQLite skips creation instead of failing when the table already
            // exists.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'more_board' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'TOTAL' INTEGER NOT NULL ,'HASMORE' INTEGER NOT NULL ,'BOARDS' BLOB NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL );");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "8d9f19aba82eeffd6cf5787b94aceeba");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "fec0b96ec1bfb29ba2baba9977b1aff1", 4611686018427387904L)) {
            // With ifExists false, SQLite raises an error when the table is missing; with true,
            // the call does nothing in that case.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'more_board'");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "fec0b96ec1bfb29ba2baba9977b1aff1");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, MoreBoard moreBoard) {
        Object[] params = {statement, moreBoard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "8a58fee03b1acc73d7dc935ea58c8053", 4611686018427387904L)) {
            // Clearing first means no value from an earlier entity bound on the same compiled
            // statement can remain in a slot.
            statement.clearBindings();
            // uriKey and boards must be non-null: Android's bindString and bindBlob reject null,
            // and both columns are NOT NULL in any case.
            statement.bindString(1, moreBoard.getUriKey());
            statement.bindLong(2, moreBoard.getTotal());
            // The flag is stored as 1 or 0; readEntity turns it back with getShort != 0, so true
            // becomes 1 and reads back as true.
            statement.bindLong(3, moreBoard.getHasmore() ? 1L : 0L);
            statement.bindBlob(4, moreBoard.getBoards());
            statement.bindLong(5, moreBoard.getLastModified());
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "8a58fee03b1acc73d7dc935ea58c8053");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(MoreBoard moreBoard) {
        Object[] params = {moreBoard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "693bf762cc7a79349079ac44422e4965", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "693bf762cc7a79349079ac44422e4965");
        }
        // A null entity yields a null key rather than an exception.
        if (moreBoard != null) {
            return moreBoard.getUriKey();
        }
        return null;
    }

    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int offset) {
        Object[] params = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7e3ae96c32c39ab7e47bb86e5e739a89", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "7e3ae96c32c39ab7e47bb86e5e739a89");
        }
        // URI_KEY is column 0 of the entity's block, so the key sits directly at offset.
        return cursor.getString(offset + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public MoreBoard readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e91a1db3431f600de5ccff2d7f83d983", 4611686018427387904L)) {
            return (MoreBoard) PatchProxy.accessDispatch(params, this, redirect, false, "e91a1db3431f600de5ccff2d7f83d983");
        }
        // The offset lets this read a row whose entity columns start later in a wider cursor; with
        // offset 3, for example, it reads columns 3 to 7 in Properties order.
        return new MoreBoard(cursor.getString(offset + 0), cursor.getInt(offset + 1), cursor.getShort(offset + 2) != 0, cursor.getBlob(offset + 3), cursor.getLong(offset + 4));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(MoreBoard moreBoard, long rowId) {
        Object[] params = {moreBoard, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5596376b9f846663d83fc6f18cc46ec7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "5596376b9f846663d83fc6f18cc46ec7");
        }
        // rowId is ignored because the key is the text URI_KEY rather than SQLite's rowid, so the
        // key already held by the entity is returned unchanged.
        return moreBoard.getUriKey();
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MoreBoard moreBoard, int offset) {
        Object[] params = {cursor, moreBoard, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "10b15e77ccb7d29fe2d5ec4dc91eff66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "10b15e77ccb7d29fe2d5ec4dc91eff66");
            return;
        }
        // Overwrites all five fields of an existing entity in place, reading the same columns in
        // the same order as the constructor-based readEntity.
        moreBoard.setUriKey(cursor.getString(offset + 0));
        moreBoard.setTotal(cursor.getInt(offset + 1));
        moreBoard.setHasmore(cursor.getShort(offset + 2) != 0);
        moreBoard.setBoards(cursor.getBlob(offset + 3));
        moreBoard.setLastModified(cursor.getLong(offset + 4));
    }
}
