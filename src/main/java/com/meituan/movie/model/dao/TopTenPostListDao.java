/*
 * Maps TopTenPostList entities to the TOP_TEN_POST_LIST SQLite table through greenDAO's
 * AbstractDao, with a String KEY primary key, a nullable DATA blob and a LAST_MODIFIED integer.
 * Schema is created and dropped by the static methods; bindValues writes an entity into a prepared
 * insert or update statement, while readKey and the readEntity pair rebuild entities from cursor
 * columns counted from an offset. Column ordinals in Properties, bind indexes (ordinal plus one)
 * and cursor offsets must stay in step across these methods. Each constructor (after super) and
 * every method except isEntityUpdateable defers to a PatchProxy replacement when one is
 * registered.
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

public class TopTenPostListDao extends AbstractDao<TopTenPostList, String> {
    /**
     * Shared by every PatchProxy.isSupport check below; that check decides whether each method's
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "TOP_TEN_POST_LIST";

    /**
     * Ordinals 0 to 2 fix the column positions used by bindValues and readEntity; only Key has the
     * primary-key flag set.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public TopTenPostListDao(DaoConfig config) {
        super(config);
        Object[] objArr = new Object[]{config};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65850985e2155bd7f52d601a74e9d2f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65850985e2155bd7f52d601a74e9d2f3");
        }
    }

    public TopTenPostListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = new Object[]{config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        // Any registered replacement runs only after super(config, daoSession) has completed.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1035c43d4c8ef6010eda7dcb1e2bd09c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1035c43d4c8ef6010eda7dcb1e2bd09c");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists travels as a Byte, 1 or 0, inside the argument array.
        Object[] objArr = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e391aa7637e0fabac7c0f0cf50bd96e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e391aa7637e0fabac7c0f0cf50bd96e2");
            return;
        }
        // Only DATA may be NULL; with ifNotExists true, repeating this on an existing table is
        // harmless.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'TOP_TEN_POST_LIST' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e62bee1457ed69a1c2cf4deb53d55c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e62bee1457ed69a1c2cf4deb53d55c0");
            return;
        }
        // With ifExists false the statement is DROP TABLE 'TOP_TEN_POST_LIST', which fails when
        // the table is absent.
        StringBuilder sb = new StringBuilder("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'TOP_TEN_POST_LIST'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, TopTenPostList entity) {
        Object[] objArr = new Object[]{stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "155fd531af4025837b068f532b0b2642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "155fd531af4025837b068f532b0b2642");
            return;
        }
        // Needed because the statement is reused: a null data leaves index 2 unbound, which is
        // NULL only once the previous bindings are cleared.
        stmt.clearBindings();
        // Index 1 is KEY; a null key makes bindString throw IllegalArgumentException.
        stmt.bindString(1, entity.getKey());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        // Index 3 is LAST_MODIFIED, a primitive long, so it is always bound.
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        // The key is column offset + 0, the first of the entity's three columns.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1b83ac8ff2e4c974f1c13d48c21fe52", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1b83ac8ff2e4c974f1c13d48c21fe52") : cursor.getString(offset + 0);
    }

    @Override
    public TopTenPostList readEntity(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        // With offset 2, for example, KEY is read from column 2, DATA from 3 and LAST_MODIFIED
        // from 4; a NULL DATA stays null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4e71f5d0e44db8e68fb87493b6a96f4", 4611686018427387904L) ? (TopTenPostList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4e71f5d0e44db8e68fb87493b6a96f4") : new TopTenPostList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, TopTenPostList entity, int offset) {
        Object[] objArr = new Object[]{cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4b57f633ef4c13bd0d89b994c5d0380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4b57f633ef4c13bd0d89b994c5d0380");
            return;
        }
        // Refreshes an existing instance using the same three-column layout as the constructing
        // readEntity.
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(TopTenPostList entity, long rowId) {
        Object[] objArr = new Object[]{entity, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        // The String key belongs to the entity, so the SQLite rowId is not used and the key is
        // returned unchanged.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a70db024f7a8c274cc5e2f2073c9bc50", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a70db024f7a8c274cc5e2f2073c9bc50") : entity.getKey();
    }

    @Override
    public String getKey(TopTenPostList entity) {
        Object[] objArr = new Object[]{entity};
        ChangeQuickRedirect changeQuickRedirect = TopTenPostListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d16f7ae9d1c7ea05d4d2fdb3ae3613b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d16f7ae9d1c7ea05d4d2fdb3ae3613b1");
        }
        // A null entity gives a null key rather than a NullPointerException.
        if (entity != null) {
            return entity.getKey();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Fixed true, returned without any PatchProxy check.
        return true;
    }
}
