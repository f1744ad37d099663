/*
 * Maps ActorWorks objects to the ACTOR_WORKS SQLite table through greenDAO's AbstractDao, keyed by
 * the String uriKey rather than a numeric id. createTable and dropTable run the DDL, and
 * bindValues writes the six fields into a prepared statement. readKey and both readEntity methods
 * read them back using one shared column order: URI_KEY, ACTOR_ID, DATA, LAST_MODIFIED, TOTAL,
 * HAS_MORE. Every method except isEntityUpdateable first offers its arguments to PatchProxy with
 * the shared changeQuickRedirect and uses the dispatched result when it is supported.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class ActorWorksDao extends AbstractDao<ActorWorks, String> {
    public static  ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME="ACTOR_WORKS";

    /**
     * Ordinal n of each descriptor is column n in createTable, bind index n + 1 in bindValues and
     * cursor offset + n in readEntity. For example, Total is ordinal 4, is bound at index 5 and is
     * read at offset + 4.
     */
    public static class Properties {
        public static  ChangeQuickRedirect changeQuickRedirect;

        /**
         * The only descriptor marked as primary key, which is why the DAO's key type is String.
         */
        public final static Property UriKey= new Property(0, String.class, "uriKey", true, "URI_KEY");
        public final static Property ActorId= new Property(1,long.class,"actorId",false,"ACTOR_ID");
        public final static Property Data= new Property(2,byte[].class,"data",false,"DATA");
        public final static Property LastModified= new Property(3,long.class,"lastModified",false,"LAST_MODIFIED");
        public final static Property Total= new Property(4,int.class,"total",false,"TOTAL");
        public final static Property HasMore= new Property(5,boolean.class,"hasMore",false,"HAS_MORE");
    }

    public ActorWorksDao(de.greenrobot.dao.internal.DaoConfig config) {
        // The patch check has to follow super(config), and the constructor has no further body for
        // it to skip.
        super(config);
        Object[] objArr = new Object[]{config};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "314cdcf2601821995065b0be894f31a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "314cdcf2601821995065b0be894f31a8");
        }
    }

    public ActorWorksDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = new Object[]{config, daoSession};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "194b308f18d15e8114936de293cef43a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "194b308f18d15e8114936de293cef43a");
        }
    }

    /**
     * Without IF NOT EXISTS the statement fails when the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0e7c280296ab5431e5db405499440896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0e7c280296ab5431e5db405499440896");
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
        sb.append("'ACTOR_WORKS' (");
        // A TEXT primary key does not alias the rowid, so SQLite keeps a separate rowid and
        // updateKeyAfterInsert cannot derive the key from it.
        sb.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,");
        // Only URI_KEY and ACTOR_ID are NOT NULL. The other columns accept NULL, which readEntity
        // maps to defaults.
        sb.append("'ACTOR_ID' INTEGER NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER,");
        sb.append("'TOTAL' INTEGER,");
        sb.append("'HAS_MORE' INTEGER);");
        db.execSQL(sb.toString());
    }

    /**
     * ifExists adds IF EXISTS, so dropping a table that is already gone does not raise an error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53f2280e47910b494091d9d5e5397642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "53f2280e47910b494091d9d5e5397642");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'ACTOR_WORKS'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ActorWorks entity) {
        Object[] objArr = new Object[]{stmt, entity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2130d90cc297d5fed242af2a36aec13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2130d90cc297d5fed242af2a36aec13");
            return;
        }
        // Clearing first matters for DATA, the only parameter that can be left unbound. Without
        // it, a null payload would reuse the previous entity's blob.
        stmt.clearBindings();
        // uriKey must be non-null at this point, because bindString does not accept null.
        stmt.bindString(1, entity.getUriKey());
        stmt.bindLong(2, entity.getActorId());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }

        // lastModified, total and hasMore are primitives and are always bound, so rows written
        // here never hold NULL in those columns.
        stmt.bindLong(4, entity.getLastModified());

        stmt.bindLong(5, entity.getTotal());

        // Encodes the flag as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(6, entity.getHasMore() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82cdf5096f606dddc84d2d58762797b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82cdf5096f606dddc84d2d58762797b1");
        }
        // URI_KEY is this entity's first column, read at offset so the entity's columns may start
        // later in the cursor row.
        return cursor.getString(offset + 0);
    }

    @Override
    public ActorWorks readEntity(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faa58e9f583c1e2a309e068f61e0a7d4", 4611686018427387904L)) {
            return (ActorWorks) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faa58e9f583c1e2a309e068f61e0a7d4");
        }
        // NULL in the optional columns becomes null, 0L, 0 or false. For example, a row with TOTAL
        // 12 and HAS_MORE NULL yields total 12 and hasMore false. ACTOR_ID is NOT NULL and is read
        // without a check.
        return new ActorWorks(cursor.getString(offset + 0), cursor.getLong(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), cursor.isNull(offset + 3) ? 0L : cursor.getLong(offset + 3), cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), cursor.isNull(offset + 5) ? false : cursor.getShort(offset + 5) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, ActorWorks entity, int offset) {
        Object[] objArr = new Object[]{cursor, entity, Integer.valueOf(offset)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab44114b092a7c14f4f1c9d12e0c037e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab44114b092a7c14f4f1c9d12e0c037e");
            return;
        }
        // Refills the given instance using the same offsets and NULL defaults as the two-argument
        // readEntity.
        entity.setUriKey(cursor.getString(offset + 0));
        entity.setActorId(cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setLastModified(cursor.isNull(offset + 3) ? 0L : cursor.getLong(offset + 3));
        entity.setTotal(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4));
        // getShort reads the stored 1 or 0, and any non-zero value counts as true.
        entity.setHasMore(cursor.isNull(offset + 5) ? false : cursor.getShort(offset + 5) != 0);
     }

    @Override
    public String updateKeyAfterInsert(ActorWorks entity, long rowId) {
        Object[] objArr = new Object[]{entity, new Long(rowId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd964fa64958340725a223983a9ecdc9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd964fa64958340725a223983a9ecdc9");
        }

        // rowId is ignored because the key is the uriKey the caller supplied, which the insert
        // does not change.
        return entity.getUriKey();
    }

    @Override
    public String getKey(ActorWorks entity) {
        Object[] objArr = new Object[]{entity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99bf00840721559cace6006a7461fae7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99bf00840721559cace6006a7461fae7");
        }
        // A null entity gives a null key. A non-null entity returns its uriKey, which may itself
        // be null.
        if (entity != null) {
            return entity.getUriKey();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
