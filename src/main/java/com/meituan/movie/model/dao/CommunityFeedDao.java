/*
 * Stores CommunityFeed entities in the SQLite table COMMUNITY_FEED through greenDAO's AbstractDao,
 * which calls these overrides to read cursor rows into entities and to bind entities into insert
 * or update statements. A row is a text primary key, an optional BLOB, a non-null last-modified
 * integer and a has-more flag kept as 0 or 1. The column order KEY, DATA, LAST_MODIFIED, HAS_MORE
 * is shared by Properties, createTable, bindValues and both readEntity methods and must stay the
 * same in all of them. Each method except isEntityUpdateable starts with a PatchProxy redirect
 * check that, when it applies, replaces the rest of the body.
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

public class CommunityFeedDao extends AbstractDao<CommunityFeed, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "COMMUNITY_FEED";

    /**
     * Ordinals 0 to 3 give each property's column position; Key alone has the primary-key flag set
     * to true.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data;
        public static final Property HasMore;
        public static final Property Key;
        public static final Property LastModified;

        static {
            Key = new Property(0, String.class, "key", true, "KEY");
            Data = new Property(1, byte[].class, "data", false, "DATA");
            // Long.TYPE and Boolean.TYPE are primitive types, so these fields cannot hold null,
            // which matches their NOT NULL columns.
            LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
            HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        }
    }

    /**
     * ifNotExists true adds IF NOT EXISTS, so calling this on a database that already has the
     * table does nothing; with false, execSQL throws in that case.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static, so null goes in place of an instance and true where the instance methods pass
        // false.
        if (PatchProxy.isSupport(args, null, redirect, true, "093cb650a8382e7d315fbb8a04d03616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "093cb650a8382e7d315fbb8a04d03616");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'COMMUNITY_FEED' (");
        // The key is a non-null TEXT primary key; DATA is the only nullable column.
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL ,");
        sb.append("'HAS_MORE' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * ifExists true makes dropping a missing table a no-op; with false, execSQL throws.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "14c073c995f071457b323fa5a66c38f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "14c073c995f071457b323fa5a66c38f6");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'COMMUNITY_FEED'");
        database.execSQL(sb.toString());
    }

    @Override
    public String getKey(CommunityFeed communityFeed) {
        Object[] args = {communityFeed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ef963c7d072e13fec529ae6cc8c4b96e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "ef963c7d072e13fec529ae6cc8c4b96e");
        } else if (communityFeed != null) {
            return communityFeed.getKey();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a28a3bee6e8410d3eb100c778f91752c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "a28a3bee6e8410d3eb100c778f91752c");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public CommunityFeed readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "96bd2f485de6be4eca30fb75374dd1e0", 4611686018427387904L)) {
            return (CommunityFeed) PatchProxy.accessDispatch(args, this, redirect, false, "96bd2f485de6be4eca30fb75374dd1e0");
        }
        return new CommunityFeed(cursor.getString(0 + i), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, CommunityFeed communityFeed, int i) {
        Object[] args = {cursor, communityFeed, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6ff02c723dbeb1c2fdaa4ee1855d2c6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6ff02c723dbeb1c2fdaa4ee1855d2c6d");
            return;
        }
        // Defaults to true and becomes false only when HAS_MORE is stored as 0.
        boolean hasMore = true;
        communityFeed.setKey(cursor.getString(0 + i));
        communityFeed.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        communityFeed.setLastModified(cursor.getLong(i + 2));
        if (cursor.getShort(i + 3) == 0) {
            hasMore = false;
        }
        communityFeed.setHasMore(hasMore);
    }

    @Override
    public String updateKeyAfterInsert(CommunityFeed communityFeed, long rowId) {
        Object[] args = {communityFeed, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8c5817dfe18149b937403b3bddac6d39", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "8c5817dfe18149b937403b3bddac6d39");
        }
        return communityFeed.getKey();
    }

    @Override
    public void bindValues(SQLiteStatement statement, CommunityFeed communityFeed) {
        Object[] args = {statement, communityFeed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d1cb8ce991b71d5547114c0a9d15523b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d1cb8ce991b71d5547114c0a9d15523b");
            return;
        }
        statement.clearBindings();
        statement.bindString(1, communityFeed.getKey());
        byte[] data = communityFeed.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, communityFeed.getLastModified());
        // The boolean is stored as 1 or 0, to match the getShort test when reading.
        statement.bindLong(4, communityFeed.getHasMore() ? 1 : 0);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Java requires super first, so the base DAO is set up from config before the redirect check.
     */
    public CommunityFeedDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d10a0b536ee4c7a296f207cd32c62017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d10a0b536ee4c7a296f207cd32c62017");
        }
    }

    /**
     * Also gives the base class the owning session; the redirect check follows super here too.
     */
    public CommunityFeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0cb93ce7a644f944b3ee37fb5c596515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0cb93ce7a644f944b3ee37fb5c596515");
        }
    }
}
