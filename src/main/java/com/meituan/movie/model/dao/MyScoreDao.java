/*
 * Maps MyScore objects to the MY_SCORE SQLite table for greenDAO's AbstractDao. Each row has a
 * primitive long id as primary key and a float score. The static createTable and dropTable build
 * and remove the schema. AbstractDao drives the instance methods: bindValues fills an insert or
 * update statement, readKey and readEntity turn a cursor row back into a key or an object, and
 * updateKeyAfterInsert and getKey keep the entity's id in step with its row. Every method except
 * isEntityUpdateable first passes its arguments and the static changeQuickRedirect to
 * PatchProxy.isSupport, and when that holds, accessDispatch runs and the rest of the body is
 * skipped.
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

public class MyScoreDao extends AbstractDao<MyScore, Long> {
    public static final String TABLENAME = "MY_SCORE";
    /**
     * Shared by every instance. Each guarded method passes it to PatchProxy.isSupport to decide
     * whether to run its own body or dispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors in ordinal order. Ordinals 0 and 1 are the positions bindValues binds as
     * parameters 1 and 2 and readEntity reads at i+0 and i+1, so reordering them here needs the
     * same change in those methods.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The true flag marks ID as the primary key, held as a primitive long.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Score = new Property(1, Float.TYPE, "score", false, "SCORE");
    }

    /**
     * super runs before the redirect check, so the DaoConfig is already applied even when
     * accessDispatch is taken.
     */
    public MyScoreDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d17a3a9fb7ff708ae1e63c9ef8ce1b88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d17a3a9fb7ff708ae1e63c9ef8ce1b88");
        }
    }

    /**
     * Used when the DAO belongs to a DaoSession. The ordering is the same as in the one-argument
     * constructor.
     */
    public MyScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d50c56e443abc5b4471c8ee164865366", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d50c56e443abc5b4471c8ee164865366");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte 1 or 0 to fit the Object[] handed to PatchProxy. The
        // target is null because the method is static.
        Object[] args = {db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "67eac8cca7b06d09a7a9993d02b8ca77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "67eac8cca7b06d09a7a9993d02b8ca77");
            return;
        }
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS 'MY_SCORE' (...). With false,
        // an existing table makes execSQL throw. ID as INTEGER PRIMARY KEY makes it an alias of
        // SQLite's rowid.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MY_SCORE' ('ID' INTEGER PRIMARY KEY NOT NULL ,'SCORE' REAL NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "283716106062c32fbb2cc2a25da28e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "283716106062c32fbb2cc2a25da28e35");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'MY_SCORE'");
        // With ifExists false, dropping a missing table makes execSQL throw. With true, the
        // statement does nothing in that case.
        db.execSQL(sb.toString());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement stmt, MyScore myScore) {
        Object[] args = {stmt, myScore};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b353f101f0e1f90fe6a05175e4bc461b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b353f101f0e1f90fe6a05175e4bc461b");
            return;
        }
        // Clears earlier values first, so nothing bound for a previous entity survives when
        // AbstractDao reuses the statement.
        stmt.clearBindings();
        // SQLite parameter indexes start at 1, while Property ordinals start at 0, so the Id
        // ordinal 0 binds as parameter 1.
        stmt.bindLong(1, myScore.getId());
        // The float is widened to double for the REAL column. readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(2, myScore.getScore());
    }

    /**
     * i is the cursor column where this entity's columns begin, so the key sits at i+0. The
     * primitive long is boxed to match the Long key type.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public Long readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "915776ca669cd7f404f16501c3141b7c", 4611686018427387904L) ? (Long) PatchProxy.accessDispatch(args, this, redirect, false, "915776ca669cd7f404f16501c3141b7c") : Long.valueOf(cursor.getLong(i + 0));
    }

    /**
     * Builds a new object from the two columns that start at offset i, in Properties order.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public MyScore readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "e946d9016bf800845c5819732bc90fe7", 4611686018427387904L) ? (MyScore) PatchProxy.accessDispatch(args, this, redirect, false, "e946d9016bf800845c5819732bc90fe7") : new MyScore(cursor.getLong(i + 0), cursor.getFloat(i + 1));
    }

    /**
     * Overwrites the fields of an existing object in place instead of allocating a new one, using
     * the same offsets as the other readEntity.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MyScore myScore, int i) {
        Object[] args = {cursor, myScore, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7f8e387cc3cd3a0cfdcb99691509ce5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7f8e387cc3cd3a0cfdcb99691509ce5b");
            return;
        }
        myScore.setId(cursor.getLong(i + 0));
        myScore.setScore(cursor.getFloat(i + 1));
    }

    /**
     * ID is an INTEGER PRIMARY KEY, so SQLite's rowid is the id. After an insert that returns row
     * 42, the entity's id becomes 42 and 42 is returned as its key.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public Long updateKeyAfterInsert(MyScore myScore, long rowId) {
        Object[] args = {myScore, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50a80e5d9aba53153df0836e1a6f3532", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "50a80e5d9aba53153df0836e1a6f3532");
        }
        myScore.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(MyScore myScore) {
        Object[] args = {myScore};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b3f7a9002924fa62008b7dc18906898", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "5b3f7a9002924fa62008b7dc18906898");
        }
        // A null entity yields a null key instead of throwing.
        if (myScore != null) {
            return Long.valueOf(myScore.getId());
        }
        return null;
    }

    /**
     * Returning true lets AbstractDao's update operations be used for MyScore rows.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }
}
