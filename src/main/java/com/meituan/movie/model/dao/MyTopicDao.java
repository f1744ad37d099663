/*
 * Maps MyTopic objects to the MY_TOPIC SQLite table for greenDAO's AbstractDao. Rows are keyed by
 * caller-supplied text in KEY and carry an optional DATA blob, a LAST_MODIFIED long and a HAS_MORE
 * flag stored as an integer. createTable and dropTable manage the schema. bindValues writes an
 * entity into a statement, and the readKey and readEntity methods rebuild it from a cursor.
 * Because the key is not the rowid, updateKeyAfterInsert leaves it untouched. Each method except
 * isEntityUpdateable first checks PatchProxy with the static changeQuickRedirect and, when
 * redirected, skips its own body.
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

public class MyTopicDao extends AbstractDao<MyTopic, String> {
    public static final String TABLENAME = "MY_TOPIC";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordinals 0 to 3 give the column order that bindValues binds (as parameters 1 to 4) and that
     * readEntity reads (at i+0 to i+3). A change here must be matched in those methods.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The true flag marks KEY as the primary key. It is a String, so the DAO's key type is
         * String.
         */
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        /**
         * DATA is the only column that may hold NULL. The rest are declared NOT NULL in
         * createTable.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
    }

    public MyTopicDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4830ee43d41ad7476863462aedef2e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4830ee43d41ad7476863462aedef2e9");
        }
    }

    /**
     * super has already applied config and session before the redirect check runs.
     */
    public MyTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6e57cf3455d5ba02f7c03a3fe038a6ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6e57cf3455d5ba02f7c03a3fe038a6ee");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] args = {db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "11b2f3638d84ad75b67d2cf58ba98202", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "11b2f3638d84ad75b67d2cf58ba98202");
            return;
        }
        // HAS_MORE is stored as INTEGER because SQLite has no boolean type. DATA has no NOT NULL,
        // so a missing blob is allowed.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MY_TOPIC' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The method is static, so the PatchProxy target is null and the static flag is true.
        if (PatchProxy.isSupport(args, null, redirect, true, "7d9b2fd878059ee26fae0e470f601993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "7d9b2fd878059ee26fae0e470f601993");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'MY_TOPIC'");
        // With ifExists false, a missing table makes execSQL throw.
        db.execSQL(sb.toString());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement stmt, MyTopic myTopic) {
        Object[] args = {stmt, myTopic};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c2c230d78b2e90eaa6726f58dd2a464a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c2c230d78b2e90eaa6726f58dd2a464a");
            return;
        }
        // Clearing first matters here: when data is null, parameter 2 is never bound, so it stays
        // NULL rather than keeping a blob from an earlier entity.
        stmt.clearBindings();
        // Android's bindString throws IllegalArgumentException on null, so every entity written
        // needs a non-null key.
        stmt.bindString(1, myTopic.getKey());
        byte[] data = myTopic.getData();
        // A null blob is not bound, which stores NULL in DATA.
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, myTopic.getLastModified());
        // true becomes 1 and false becomes 0. readEntity maps any non-zero value back to true.
        stmt.bindLong(4, myTopic.getHasMore() ? 1L : 0L);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the text in the first column of this entity's block, at offset i.
        return PatchProxy.isSupport(args, this, redirect, false, "bfc0534827e39b61e50d00f99b365aa6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "bfc0534827e39b61e50d00f99b365aa6") : cursor.getString(i + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public MyTopic readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // isNull is checked only for DATA, the one nullable column, so a NULL blob comes back as
        // null. getShort(i+3) != 0 turns the stored 1 or 0 back into the flag.
        return PatchProxy.isSupport(args, this, redirect, false, "86f3fe44093b290fce73c99570cd7854", 4611686018427387904L) ? (MyTopic) PatchProxy.accessDispatch(args, this, redirect, false, "86f3fe44093b290fce73c99570cd7854") : new MyTopic(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MyTopic myTopic, int i) {
        Object[] args = {cursor, myTopic, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When redirected, the passed object is not modified by this body.
        if (PatchProxy.isSupport(args, this, redirect, false, "9d8f3f99b54f7988673bb1851d7bdfbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9d8f3f99b54f7988673bb1851d7bdfbb");
            return;
        }
        // Fills the existing object in place, using the same offsets and null handling as the
        // allocating readEntity.
        myTopic.setKey(cursor.getString(i + 0));
        myTopic.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        myTopic.setLastModified(cursor.getLong(i + 2));
        myTopic.setHasMore(cursor.getShort(i + 3) != 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(MyTopic myTopic, long rowId) {
        Object[] args = {myTopic, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the caller's text, not the SQLite rowid, so rowId is ignored and the entity's
        // existing key is returned unchanged.
        if (PatchProxy.isSupport(args, this, redirect, false, "38a3c84705a040a5ef409979ccc99c61", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "38a3c84705a040a5ef409979ccc99c61");
        }
        return myTopic.getKey();
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(MyTopic myTopic) {
        Object[] args = {myTopic};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "babb45c745b1caa9c8d766c7b84948cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "babb45c745b1caa9c8d766c7b84948cf");
        }
        // A null entity gives a null key instead of throwing.
        if (myTopic != null) {
            return myTopic.getKey();
        }
        return null;
    }

    /**
     * Returning true allows AbstractDao's update operations on MyTopic rows.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }
}
