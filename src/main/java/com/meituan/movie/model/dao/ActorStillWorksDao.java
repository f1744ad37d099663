/*
 * Maps ActorStillWorks objects to the ACTOR_STILL_WORKS SQLite table through greenDAO's
 * AbstractDao, keyed by the actor id as a Long. The static createTable and dropTable build and run
 * the table DDL. bindValues writes an entity into a prepared statement, and readKey and both
 * readEntity methods read a cursor row back. All of them rely on one column order: ACTOR_ID, DATA,
 * LAST_MODIFIED. Each method except isEntityUpdateable first offers its arguments to PatchProxy
 * with the shared changeQuickRedirect, and when a dispatch is supported it uses that instead of
 * its own body.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class ActorStillWorksDao  extends AbstractDao<ActorStillWorks, Long>{
    public static  ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME="ACTOR_STILL_WORKS";

    /**
     * Each ordinal must equal three things: the column's position in createTable, its bind index
     * minus one in bindValues, and its cursor offset in readEntity. For example, Data is ordinal
     * 1, is bound at index 2 and is read at offset + 1.
     */
    public static  class Properties{
        public static  ChangeQuickRedirect changeQuickRedirect;

        /**
         * Marked as the primary key and typed as the primitive long, so an entity always carries a
         * key, which is 0 if it was never set.
         */
        public final static Property ActorId=new Property(0,Long.TYPE,"actorId",true,"ACTOR_ID");

        public final static Property Data=new Property(1,byte[].class,"data",false,"DATA");

        public final static Property Last_modified=new Property(2,java.lang.Long.class,"last_modified",false,"LAST_MODIFIED");
    }

    public ActorStillWorksDao(de.greenrobot.dao.internal.DaoConfig config) {
        // Java requires super(config) to run first, so the patch check comes after it and has no
        // further body to skip.
        super(config);
        Object[] objArr = new Object[]{config};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af61d261ad39fd63292cf45b90f2243f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af61d261ad39fd63292cf45b90f2243f");
        }
    }

    public ActorStillWorksDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = new Object[]{config, daoSession};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65e4ea467e9095703a72cf476285b1b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65e4ea467e9095703a72cf476285b1b5");
        }
    }

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS, so calling it against an existing
     * table does nothing instead of making execSQL fail.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d6ac91f736d7ea19776517bc3daf2dec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d6ac91f736d7ea19776517bc3daf2dec");
            return;
        }
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        if (ifNotExists) {
            str = "IF NOT EXISTS ";
        } else {
            str = "";
        }
        sb.append(str);
        sb.append("'ACTOR_STILL_WORKS' (");
        // INTEGER PRIMARY KEY makes ACTOR_ID an alias of SQLite's rowid, which is why
        // updateKeyAfterInsert can copy the row id into actorId.
        sb.append("'ACTOR_ID' INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER);");
        db.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0729901bfb15f4ddef999fe0e3f4d978", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0729901bfb15f4ddef999fe0e3f4d978");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'ACTOR_STILL_WORKS'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ActorStillWorks entity) {
        Object[] objArr = new Object[]{stmt, entity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ded9ddc0ad12f5ccfd4aa50f90a3db0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ded9ddc0ad12f5ccfd4aa50f90a3db0");
            return;
        }
        // Removes bindings left from the previous entity. Without this, a null data or
        // last_modified would keep the prior entity's value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getActorId());

        // Null fields are simply not bound, and an unbound parameter is stored as NULL.
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }

        Long last_modified = entity.getLast_modified();
        if (last_modified != null) {
            stmt.bindLong(3, last_modified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19321138debb59ea4f292edf8baa6487", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19321138debb59ea4f292edf8baa6487");
        }
        // The key is the first of this entity's columns, and offset shifts the read when the
        // entity's columns start later in the cursor row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ActorStillWorks readEntity(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53b3928c9df319d6785012510a877790", 4611686018427387904L)) {
            return (ActorStillWorks) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53b3928c9df319d6785012510a877790");
        }
        // The isNull checks keep NULL columns as null rather than an empty array or 0. ACTOR_ID is
        // declared NOT NULL, so it is read without a check.
        return new com.meituan.movie.model.dao.ActorStillWorks(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActorStillWorks entity, int offset) {
        Object[] objArr = new Object[]{cursor, entity, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9ad226508d496a07bc00ed338d63da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9ad226508d496a07bc00ed338d63da2");
            return;
        }
        // Overwrites the given instance field by field instead of allocating a new one, using the
        // same offsets and null handling as the two-argument readEntity.
        entity.setActorId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLast_modified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    public Long updateKeyAfterInsert(ActorStillWorks entity, long rowId) {
        Object[] objArr = new Object[]{entity, new Long(rowId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0be1807e5865ec69207ddc7332493a57", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0be1807e5865ec69207ddc7332493a57");
        }
        // Because ACTOR_ID aliases the rowid, rowId is the stored key. For example, inserting with
        // actorId 42 yields rowId 42, and this assignment leaves the value unchanged.
        entity.setActorId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActorStillWorks entity) {
        Object[] objArr = new Object[]{entity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f8f3b73c2bfdbef660c19a597f889a4", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f8f3b73c2bfdbef660c19a597f889a4");
        }
        // A null entity yields a null key. Otherwise the primitive actorId is boxed, so a non-null
        // entity never gives a null key.
        if (entity != null) {
            return entity.getActorId();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
