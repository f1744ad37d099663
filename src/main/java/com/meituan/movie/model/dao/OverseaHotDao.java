/*
 * Maps OverseaHot objects to rows of the SQLite table oversea_hot through greenDAO, using the
 * request URL as the primary key. The schema methods create or drop the table. bindValues copies
 * an entity into a prepared statement, and readKey and both readEntity methods copy cursor columns
 * back in the fixed order URL, movies, total, has-more, last-modified. Each method except
 * isEntityUpdateable first checks PatchProxy and, if a patch applies, hands the call to it and
 * skips its own body.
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

public class OverseaHotDao extends AbstractDao<OverseaHot, String> {
    /**
     * The patch checks below read this; while PatchProxy finds no patch through it, each method
     * keeps its own behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The createTable and dropTable SQL repeat this name as literals, so it has to be kept in step
     * with them.
     */
    public static final String TABLENAME = "oversea_hot";

    /**
     * Each ordinal equals the column's position relative to a readEntity offset; RequestUrl alone
     * is flagged as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
        public static final Property Movies = new Property(1, byte[].class, "movies", false, "MOVIES");
        public static final Property Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        public static final Property LastModified = new Property(4, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Returning true lets AbstractDao update rows in place by their URL key.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * super runs first, so the DAO is configured before any patch is consulted.
     */
    public OverseaHotDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b5d366ac5add473047e5a9d50c0c85f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b5d366ac5add473047e5a9d50c0c85f8");
        }
    }

    /**
     * Like the other constructor, but also passes the DAO session to the base class.
     */
    public OverseaHotDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4af386c93e430e897842d082e237b8ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4af386c93e430e897842d082e237b8ef");
        }
    }

    /**
     * Passing true for ifNotExists makes a repeated call on an existing schema harmless; false
     * makes execSQL throw if the table is already there.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean travels to PatchProxy as a Byte, 1 for true and 0 for false.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "76da688c343def7d42966fafde79229c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "76da688c343def7d42966fafde79229c");
            return;
        }
        // All columns except MOVIES are NOT NULL, so bindValues must bind slots 1, 3, 4 and 5 on
        // every write.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'oversea_hot' ('REQUEST_URL' TEXT PRIMARY KEY NOT NULL ,'MOVIES' BLOB,'TOTAL' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    /**
     * Passing false for ifExists makes execSQL throw if the table is absent.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3900fdb72e37fd9bc988894a3abe81b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "3900fdb72e37fd9bc988894a3abe81b3");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'oversea_hot'");
        database.execSQL(sb.toString());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, OverseaHot overseaHot) {
        Object[] args = {statement, overseaHot};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f42f5e8f3de77817276e9ba0163ac0e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f42f5e8f3de77817276e9ba0163ac0e7");
            return;
        }
        // Clearing first matters because the statement is reused; otherwise a skipped slot 2 would
        // keep the blob of the previous entity.
        statement.clearBindings();
        // The URL is the NOT NULL primary key, so it must be non-null, and inserting a second
        // entity with the same URL conflicts with the stored row.
        statement.bindString(1, overseaHot.getRequestUrl());
        byte[] movies = overseaHot.getMovies();
        // A null movies array is left unbound, so the column stores NULL.
        if (movies != null) {
            statement.bindBlob(2, movies);
        }
        statement.bindLong(3, overseaHot.getTotal());
        // The flag becomes 1 or 0, matching the INTEGER column.
        statement.bindLong(4, overseaHot.getHasMore() ? 1L : 0L);
        statement.bindLong(5, overseaHot.getLastModified());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4fffc21e0c329f22f2e10e331bfed116", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4fffc21e0c329f22f2e10e331bfed116");
        }
        return cursor.getString(offset + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public OverseaHot readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1c8a53b254ba9c286f1fd24a0bc7f59e", 4611686018427387904L)) {
            return (OverseaHot) PatchProxy.accessDispatch(args, this, redirect, false, "1c8a53b254ba9c286f1fd24a0bc7f59e");
        }
        // A NULL blob becomes a null array, and any nonzero HAS_MORE value becomes true.
        return new OverseaHot(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getInt(offset + 2), cursor.getShort(offset + 3) != 0, cursor.getLong(offset + 4));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, OverseaHot overseaHot, int offset) {
        Object[] args = {cursor, overseaHot, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d285ed7ad3402bf19a1acfe2810a621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8d285ed7ad3402bf19a1acfe2810a621");
            return;
        }
        overseaHot.setRequestUrl(cursor.getString(offset + 0));
        overseaHot.setMovies(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        overseaHot.setTotal(cursor.getInt(offset + 2));
        overseaHot.setHasMore(cursor.getShort(offset + 3) != 0);
        overseaHot.setLastModified(cursor.getLong(offset + 4));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(OverseaHot overseaHot, long rowId) {
        Object[] args = {overseaHot, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5a18f8716632648e2d16d5bb36ecfb35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "5a18f8716632648e2d16d5bb36ecfb35");
        }
        return overseaHot.getRequestUrl();
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(OverseaHot overseaHot) {
        Object[] args = {overseaHot};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "efc3cecda3fc3c676df339b24e870e25", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "efc3cecda3fc3c676df339b24e870e25");
        } else if (overseaHot != null) {
            return overseaHot.getRequestUrl();
        } else {
            return null;
        }
    }
}
