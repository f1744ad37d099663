/*
 * Stores ActorSearch entities in the lowercase-named actor_search table through greenDAO's
 * AbstractDao. Each row holds a text KEY, an optional DATA blob and a required LAST_MODIFIED
 * number. createTable and dropTable build and run the DDL; bindValues writes an entity into
 * statement parameters 1 to 3, and readKey and the readEntity overloads read columns i to i+2 from
 * a cursor. The key is caller-assigned text, so updateKeyAfterInsert and getKey only hand back the
 * key the entity already holds. Before its own body, each method except isEntityUpdateable checks
 * PatchProxy and defers to accessDispatch when a redirect is reported.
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

public class ActorSearchDao extends AbstractDao<ActorSearch, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lowercase, and identical to the quoted name used in the create and drop statements.
     */
    public static final String TABLENAME = "actor_search";

    /**
     * Ordinals 0 to 2 fix the column order KEY, DATA, LAST_MODIFIED that the DDL, the bind indexes
     * and the cursor offsets all assume.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * The only primary-key property, so entities are identified by this string.
         */
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    @Override
    public boolean isEntityUpdateable() {
        // Always true; the three-argument readEntity relies on ActorSearch having setters for all
        // three fields.
        return true;
    }

    public ActorSearchDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        // Any patched code runs only after the AbstractDao constructor has stored the config.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b64051f3ef80052a75a98b2bcf1ccd3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b64051f3ef80052a75a98b2bcf1ccd3d");
        }
    }

    public ActorSearchDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "014e3693c87b5d34964efc0b4cb10bad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "014e3693c87b5d34964efc0b4cb10bad");
        }
    }

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        // z is passed to the patch as a Byte of 1 or 0.
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e860fc006dd2c0194c2baac9a944e88f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e860fc006dd2c0194c2baac9a944e88f");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'actor_search' (");
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        // Unlike the other two tables, LAST_MODIFIED is NOT NULL here, so the readers below call
        // getLong on it without an isNull check.
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL );");
        sQLiteDatabase.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        Object[] objArr = {sQLiteDatabase, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9934497029b8a63f13ff464c5969d93d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9934497029b8a63f13ff464c5969d93d");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // With z true a missing table is not an error, for callers that cannot be sure createTable
        // ran.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'actor_search'");
        sQLiteDatabase.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, ActorSearch actorSearch) {
        Object[] objArr = {sQLiteStatement, actorSearch};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e117b5837cc8145f6586e1e39107e80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e117b5837cc8145f6586e1e39107e80");
            return;
        }
        // Starting from cleared bindings keeps a null DATA from picking up a blob bound for an
        // earlier entity.
        sQLiteStatement.clearBindings();
        // bindString throws IllegalArgumentException on a null key, in line with the NOT NULL
        // primary key.
        sQLiteStatement.bindString(1, actorSearch.getKey());
        byte[] data = actorSearch.getData();
        if (data != null) {
            sQLiteStatement.bindBlob(2, data);
        }
        // Always bound, so every row written here meets the NOT NULL constraint on LAST_MODIFIED.
        sQLiteStatement.bindLong(3, actorSearch.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a7d641482e52f799cde1155526efd76", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a7d641482e52f799cde1155526efd76");
        }
        // KEY sits at column i; a larger offset shifts all three reads together, so they stay
        // aligned.
        return cursor.getString(i + 0);
    }

    @Override
    public ActorSearch readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d8c1db428c053760971e20519f3662e", 4611686018427387904L)) {
            return (ActorSearch) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d8c1db428c053760971e20519f3662e");
        }
        // Only DATA is checked with isNull: with i of 0 and a row ('k', NULL, 1000) the result is
        // key 'k', data null and lastModified 1000.
        return new ActorSearch(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActorSearch actorSearch, int i) {
        Object[] objArr = {cursor, actorSearch, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c74f6ec910b87324e66e22dfec637b5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c74f6ec910b87324e66e22dfec637b5b");
            return;
        }
        // Overwrites all three fields of the passed instance from the same columns and null
        // handling as the two-argument form.
        actorSearch.setKey(cursor.getString(i + 0));
        actorSearch.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        actorSearch.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(ActorSearch actorSearch, long j) {
        Object[] objArr = {actorSearch, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b33ca82b503dcb7d48577a2187a21ec", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b33ca82b503dcb7d48577a2187a21ec");
        }
        // The row id j is unused because the key is the text KEY, which the entity already
        // carries.
        return actorSearch.getKey();
    }

    @Override
    public String getKey(ActorSearch actorSearch) {
        Object[] objArr = {actorSearch};
        ChangeQuickRedirect changeQuickRedirect = ActorSearchDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "828514ab8e4f0b612a35f3e3c8417a02", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "828514ab8e4f0b612a35f3e3c8417a02");
        } else if (actorSearch != null) {
            return actorSearch.getKey();
        } else {
            return null;
        }
    }
}
