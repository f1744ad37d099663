/*
 * Maps HotTopics objects to the HOT_TOPICS SQLite table for greenDAO's AbstractDao, with a text
 * KEY as primary key, an optional DATA blob and a required LAST_MODIFIED integer. The static
 * createTable and dropTable build and remove the table. bindValues writes an entity into a
 * statement in column order, and readKey and both readEntity overloads read it back from a cursor
 * in that same order. getKey and updateKeyAfterInsert give the base class each entity's key. Every
 * method except isEntityUpdateable first asks PatchProxy.isSupport about the shared static
 * changeQuickRedirect and, when it reports support, forwards the call through accessDispatch
 * instead of running its own body.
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

public class HotTopicsDao extends AbstractDao<HotTopics, String> {
    /**
     * The same name is written literally into the SQL of createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "HOT_TOPICS";
    /**
     * Each method reads this once into a local and passes it to PatchProxy.isSupport, which
     * decides whether the call goes through accessDispatch instead of the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Describes each column for greenDAO queries. The first argument is the column's position,
     * which matches the column order in createTable and the cursor offsets in readEntity even
     * though the fields are declared out of that order. Only Key is flagged as primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    @Override
    public void bindValues(SQLiteStatement statement, HotTopics hotTopics) {
        Object[] args = {statement, hotTopics};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d21c199acf0bb4dfd4207c7c5bae219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d21c199acf0bb4dfd4207c7c5bae219");
            return;
        }
        // Clearing first matters if the same statement is used again. When data is null, slot 2 is
        // skipped, and without this it would keep the previous entity's blob instead of being
        // NULL.
        statement.clearBindings();
        // KEY is TEXT PRIMARY KEY NOT NULL, so an entity needs its key set before it is stored.
        statement.bindString(1, hotTopics.getKey());
        byte[] data = hotTopics.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // LAST_MODIFIED is declared NOT NULL, so it is bound on every call, unlike DATA.
        statement.bindLong(3, hotTopics.getLastModified());
    }

    public HotTopicsDao(DaoConfig config) {
        // Java requires the super call to come first, so the base DAO is set up from config before
        // the redirect check, and there is no body after the check to skip.
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "780ec10ad8a079d29896751a43b5ed07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "780ec10ad8a079d29896751a43b5ed07");
        }
    }

    public HotTopicsDao(DaoConfig config, DaoSession daoSession) {
        // Same as the one-argument constructor, but also passes the DaoSession to the base class.
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f153ec9fe30eaf487d6604b98099169a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f153ec9fe30eaf487d6604b98099169a");
        }
    }

    /**
     * With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS 'HOT_TOPICS' (...), so the
     * call does nothing when the table already exists. With false, that same case makes execSQL
     * fail.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is packed as a Byte of 1 or 0 so it can sit in the Object array handed to
        // PatchProxy.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        // Static methods pass null as the instance and true as the static flag, where instance
        // methods pass this and false.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0b5b81504ed75976d0066b10910c8580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0b5b81504ed75976d0066b10910c8580");
            return;
        }
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'HOT_TOPICS' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    /**
     * Drops the table along with every stored row. With ifExists true, a missing table causes no
     * error.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4e387a0bfa9f1842fbe048c0618969bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4e387a0bfa9f1842fbe048c0618969bd");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOT_TOPICS'");
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b9883f8862191d6ee8826acb5657cb2b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b9883f8862191d6ee8826acb5657cb2b");
        }
        return cursor.getString(offset + 0);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public HotTopics readEntity(Cursor cursor, int offset) {
        HotTopics hotTopics;
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "44442492a930cb94a3993c65b7e3da2e", 4611686018427387904L)) {
            return (HotTopics) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "44442492a930cb94a3993c65b7e3da2e");
        }
        String key = cursor.getString(offset + 0);
        byte[] data = null;
        // DATA is the only column that may be NULL, so it is checked before reading, and the
        // entity then gets null data.
        if (!cursor.isNull(offset + 1)) {
            data = cursor.getBlob(offset + 1);
        }
        hotTopics = new HotTopics(key, data, cursor.getLong(offset + 2));
        return hotTopics;
    }

    @Override
    public void readEntity(Cursor cursor, HotTopics hotTopics, int offset) {
        Object[] args = {cursor, hotTopics, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "08ef72d015c5e090b6aaa4da0230e790", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "08ef72d015c5e090b6aaa4da0230e790");
            return;
        }
        hotTopics.setKey(cursor.getString(offset + 0));
        hotTopics.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        hotTopics.setLastModified(cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(HotTopics hotTopics, long rowId) {
        Object[] args = {hotTopics, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fde2f74dc4d869f0d4ca138de8005dd8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fde2f74dc4d869f0d4ca138de8005dd8");
        }
        return hotTopics.getKey();
    }

    @Override
    public String getKey(HotTopics hotTopics) {
        Object[] args = {hotTopics};
        ChangeQuickRedirect changeQuickRedirect = HotTopicsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c28aba22b4a7615163e7110922e0d74", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c28aba22b4a7615163e7110922e0d74");
        } else if (hotTopics != null) {
            return hotTopics.getKey();
        } else {
            return null;
        }
    }
}
