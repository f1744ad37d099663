/*
 * Maps CommunityActive entities to the SQLite table COMMUNITY_ACTIVE for greenDAO's AbstractDao,
 * which calls these overrides when it loads rows and runs inserts or updates. Each row holds a
 * text primary key, an optional BLOB payload, a last-modified integer and a has-more flag stored
 * as 0 or 1. Properties, createTable, bindValues and both readEntity methods rely on the same
 * column order KEY, DATA, LAST_MODIFIED, HAS_MORE, so changing one means changing all four. The
 * entity supplies its own key, so the SQLite row id is never used as the key. Every method except
 * isEntityUpdateable first checks PatchProxy for a redirect.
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

public class CommunityActiveDao extends AbstractDao<CommunityActive, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "COMMUNITY_ACTIVE";

    /**
     * Column descriptors whose ordinals 0 to 3 follow the table's column order; only Key has the
     * primary-key flag set to true.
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
            // Long.TYPE and Boolean.TYPE are the primitive long and boolean classes, matching the
            // NOT NULL columns.
            LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
            HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        }
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'COMMUNITY_ACTIVE'
     * (...), so repeat calls are harmless; with false, execSQL throws if the table already exists.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A static method, so it passes null instead of an instance and true where the instance
        // methods pass false.
        if (PatchProxy.isSupport(args, null, redirect, true, "5cc15bc0ebb4f017b37a042e2b0f463c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "5cc15bc0ebb4f017b37a042e2b0f463c");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'COMMUNITY_ACTIVE' (");
        // KEY is TEXT and NOT NULL, and DATA is the only column that accepts NULL.
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL ,");
        sb.append("'HAS_MORE' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fc92d7c26e3d285a120d50b86855f919", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "fc92d7c26e3d285a120d50b86855f919");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'COMMUNITY_ACTIVE'");
        database.execSQL(sb.toString());
    }

    @Override
    public String getKey(CommunityActive communityActive) {
        Object[] args = {communityActive};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f97b4fa124bae5bec04f02eabc37ab89", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "f97b4fa124bae5bec04f02eabc37ab89");
        } else if (communityActive != null) {
            return communityActive.getKey();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "15c5ce1f6531c432cb4c8597c42aa59f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "15c5ce1f6531c432cb4c8597c42aa59f");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public CommunityActive readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e3493fca9a6e59bee3dab2897d305f31", 4611686018427387904L)) {
            return (CommunityActive) PatchProxy.accessDispatch(args, this, redirect, false, "e3493fca9a6e59bee3dab2897d305f31");
        }
        return new CommunityActive(cursor.getString(0 + i), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, CommunityActive communityActive, int i) {
        Object[] args = {cursor, communityActive, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3570d4a83fe0996dbd74967189c8c4cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3570d4a83fe0996dbd74967189c8c4cf");
            return;
        }
        // Starts true and flips only when the stored value is 0, giving the same result as the !=
        // 0 test in the other readEntity.
        boolean hasMore = true;
        communityActive.setKey(cursor.getString(0 + i));
        communityActive.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        communityActive.setLastModified(cursor.getLong(i + 2));
        if (cursor.getShort(i + 3) == 0) {
            hasMore = false;
        }
        communityActive.setHasMore(hasMore);
    }

    @Override
    public String updateKeyAfterInsert(CommunityActive communityActive, long rowId) {
        Object[] args = {communityActive, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "75a80087edc973e4c3ea5f2f1273688e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "75a80087edc973e4c3ea5f2f1273688e");
        }
        return communityActive.getKey();
    }

    @Override
    public void bindValues(SQLiteStatement statement, CommunityActive communityActive) {
        Object[] args = {statement, communityActive};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b04d498283e7519e016c5a7e05895a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2b04d498283e7519e016c5a7e05895a2");
            return;
        }
        statement.clearBindings();
        statement.bindString(1, communityActive.getKey());
        byte[] data = communityActive.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, communityActive.getLastModified());
        // The boolean is stored as 1 or 0, to match the getShort test in readEntity.
        statement.bindLong(4, communityActive.getHasMore() ? 1 : 0);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * super must be the first statement, so the base DAO is already built from config before the
     * redirect check runs.
     */
    public CommunityActiveDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "32aba5771d8ec234403b1369209a8c2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "32aba5771d8ec234403b1369209a8c2f");
        }
    }

    /**
     * Also gives the base class the session that owns this DAO; the redirect check again runs
     * after super.
     */
    public CommunityActiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d3da7b9cf23c0d4ed2983558d64cd5b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d3da7b9cf23c0d4ed2983558d64cd5b7");
        }
    }
}
