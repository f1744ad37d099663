/*
 * Maps ActorList entities to rows of an SQLite table keyed by a text URI_KEY column, through
 * greenDAO's AbstractDao. The static createTable and dropTable run the DDL. bindValues writes an
 * entity into a statement in column order URI_KEY, DATA, LAST_MODIFIED, and readKey and both
 * readEntity overloads read that order back from a cursor at a caller-given column offset. Each
 * method except isEntityUpdateable first asks PatchProxy.isSupport about a redirect; when one is
 * reported, the arguments go to PatchProxy.accessDispatch instead of the body below. The
 * constructors make that check after super has run.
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

public class ActorListDao extends AbstractDao<ActorList, String> {
    /**
     * Redirect consulted by every PatchProxy.isSupport call here; being static, one value serves
     * all instances and the static createTable and dropTable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "ACTOR_LIST";

    /**
     * Ordinals 0 to 2 give each column's position, the same order as the CREATE TABLE column list,
     * the 1-based bind indexes in bindValues and the cursor offsets i+0 to i+2.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * The only property flagged as primary key, so the text URI_KEY is the entity's identity
         * for AbstractDao.
         */
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    @Override
    public boolean isEntityUpdateable() {
        // Always true; the three-argument readEntity overwrites an existing ActorList through its
        // setters.
        return true;
    }

    public ActorListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        // With a redirect present the patched code runs after the AbstractDao constructor has
        // already taken the config.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "923e20959ecfbed98e920c73e7d4d4e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "923e20959ecfbed98e920c73e7d4d4e2");
        }
    }

    public ActorListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f7de37db44199c36decb379a1b66796", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f7de37db44199c36decb379a1b66796");
        }
    }

    /**
     * Passing z as true adds IF NOT EXISTS, so running this on a database that already has the
     * table does nothing instead of throwing.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bfb72ed7374505a182e33bcd89700092", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bfb72ed7374505a182e33bcd89700092");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'ACTOR_LIST' (");
        sb.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER);");
        // With z true this runs CREATE TABLE IF NOT EXISTS 'ACTOR_LIST' ('URI_KEY' TEXT PRIMARY
        // KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER); LAST_MODIFIED may hold NULL, which
        // the readers turn into 0.
        sQLiteDatabase.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5a1ec4ad99d29eb0a96dad71c3d960d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5a1ec4ad99d29eb0a96dad71c3d960d7");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'ACTOR_LIST'");
        sQLiteDatabase.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, ActorList actorList) {
        Object[] objArr = {sQLiteStatement, actorList};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3aa7a1e728bb41d4eb1c00f1ccca5be9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3aa7a1e728bb41d4eb1c00f1ccca5be9");
            return;
        }
        // DATA is bound only when present, so every parameter is reset to NULL first; otherwise a
        // reused statement could still carry the blob of an earlier entity.
        sQLiteStatement.clearBindings();
        // Android's bindString throws IllegalArgumentException on null, so the URI key must be set
        // before insert or update.
        sQLiteStatement.bindString(1, actorList.getUriKey());
        byte[] data = actorList.getData();
        if (data != null) {
            sQLiteStatement.bindBlob(2, data);
        }
        sQLiteStatement.bindLong(3, actorList.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5de71a84fbf5abe85b47d1bdae68309", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5de71a84fbf5abe85b47d1bdae68309");
        }
        // The key is the first of the three columns, so with an offset i of 3 it comes from column
        // 3.
        return cursor.getString(i + 0);
    }

    @Override
    public ActorList readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c102aa8ff5c3ce3a18dfb77ab0ab2ef", 4611686018427387904L)) {
            return (ActorList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c102aa8ff5c3ce3a18dfb77ab0ab2ef");
        }
        // A NULL DATA becomes a null array and a NULL LAST_MODIFIED becomes 0; a row (k, NULL,
        // NULL) reads back as key k, data null, lastModified 0.
        return new ActorList(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActorList actorList, int i) {
        Object[] objArr = {cursor, actorList, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8893f671259988c92cc65b5a0e396c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8893f671259988c92cc65b5a0e396c7");
            return;
        }
        // Overwrites every field of the given instance from the same three columns, with the same
        // NULL rules as the two-argument readEntity.
        actorList.setUriKey(cursor.getString(i + 0));
        actorList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        actorList.setLastModified(cursor.isNull(i + 2) ? 0 : cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(ActorList actorList, long j) {
        Object[] objArr = {actorList, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bb5431a129ceddd71cc91f381830257", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bb5431a129ceddd71cc91f381830257");
        }
        // The key is the caller-supplied URI string, not the SQLite row id, so j is ignored and
        // the entity is left unchanged.
        return actorList.getUriKey();
    }

    @Override
    public String getKey(ActorList actorList) {
        Object[] objArr = {actorList};
        ChangeQuickRedirect changeQuickRedirect = ActorListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "644ca21f557902360d0fd3b831544113", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "644ca21f557902360d0fd3b831544113");
        } else if (actorList != null) {
            return actorList.getUriKey();
        } else {
            return null;
        }
    }
}
