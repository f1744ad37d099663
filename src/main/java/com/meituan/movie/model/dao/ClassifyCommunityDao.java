/*
 * Maps ClassifyCommunity entities to the CLASSIFY_COMMUNITY SQLite table through the greenDAO
 * AbstractDao base, keyed by text KEY. It also stores a DATA blob, a LAST_MODIFIED long and a
 * HAS_MORE flag. Schema methods create and drop the table. bindValues turns an entity into
 * statement parameters, and readKey and the readEntity pair rebuild entities from a cursor, both
 * using the column order in Properties. Every method except isEntityUpdateable first checks
 * PatchProxy.isSupport against changeQuickRedirect. If a patch is present, it returns the result
 * of accessDispatch instead of running its own body.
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

public class ClassifyCommunityDao extends AbstractDao<ClassifyCommunity, String> {
    public static final String TABLENAME = "CLASSIFY_COMMUNITY";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column metadata in table order. Ordinals 0 to 3 are the cursor offsets added to the start
     * index in readEntity, and ordinal + 1 is the statement index in bindValues.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * HAS_MORE is a boolean property but is stored as an integer column, since SQLite has no
         * boolean type.
         */
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
    }

    /**
     * The patch check comes after super, so AbstractDao is always set up before any patch runs.
     */
    public ClassifyCommunityDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ee23a4eb7d681bf522b721af699f212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3ee23a4eb7d681bf522b721af699f212");
        }
    }

    /**
     * Variant that also passes the DaoSession to AbstractDao.
     */
    public ClassifyCommunityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "831591d16e0df5a6c7d8359c57601a61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "831591d16e0df5a6c7d8359c57601a61");
        }
    }

    /**
     * The flag is passed to the patch as byte 1 or 0. True adds IF NOT EXISTS, so repeating the
     * call on an existing table is harmless.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "9dda9f795e57b5c99907cb8978c60f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9dda9f795e57b5c99907cb8978c60f87");
            return;
        }
        // KEY, LAST_MODIFIED and HAS_MORE are NOT NULL, so only DATA may be missing. bindValues
        // always binds the other three, and HAS_MORE as 0 or 1.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CLASSIFY_COMMUNITY' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "53302a212b7558fcd5e969a4fb4aae2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "53302a212b7558fcd5e969a4fb4aae2c");
        } else {
            // The table name is quoted the same way as in createTable, so both statements target
            // the same table.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'CLASSIFY_COMMUNITY'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, ClassifyCommunity classifyCommunity) {
        Object[] args = {statement, classifyCommunity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3282a8d637d7e932255b1d23c80a06ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3282a8d637d7e932255b1d23c80a06ad");
            return;
        }
        // Clears earlier bindings first, so that slot 2 is NULL rather than a previous entity's
        // blob when this entity's data is null.
        statement.clearBindings();
        // Statement indexes are 1-based. The key must not be null: bindString rejects null and the
        // column is NOT NULL.
        statement.bindString(1, classifyCommunity.getKey());
        byte[] data = classifyCommunity.getData();
        // Null data stays unbound and is therefore written as NULL.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, classifyCommunity.getLastModified());
        // The boolean is written as 1 for true and 0 for false.
        statement.bindLong(4, classifyCommunity.getHasMore() ? 1L : 0L);
    }

    @Override
    public String getKey(ClassifyCommunity classifyCommunity) {
        Object[] args = {classifyCommunity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4329c0e33fba2a093aaf6784b00acea2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4329c0e33fba2a093aaf6784b00acea2");
        }
        if (classifyCommunity != null) {
            return classifyCommunity.getKey();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c793df4d9c4dfb120627f2259989a64e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c793df4d9c4dfb120627f2259989a64e");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public ClassifyCommunity readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "217bd962edb7811f76390a627b60b1d4", 4611686018427387904L)) {
            return (ClassifyCommunity) PatchProxy.accessDispatch(args, this, redirect, false, "217bd962edb7811f76390a627b60b1d4");
        }
        // Offsets i to i+3 follow Properties order. isNull guards DATA, and HAS_MORE is true for
        // any nonzero value, so a stored 1 reads as true and 0 as false.
        return new ClassifyCommunity(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyCommunity classifyCommunity, int i) {
        Object[] args = {cursor, classifyCommunity, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "929beb25ebff9ae83e98faf5dd218741", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "929beb25ebff9ae83e98faf5dd218741");
            return;
        }
        classifyCommunity.setKey(cursor.getString(i + 0));
        classifyCommunity.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        classifyCommunity.setLastModified(cursor.getLong(i + 2));
        classifyCommunity.setHasMore(cursor.getShort(i + 3) != 0);
    }

    @Override
    public String updateKeyAfterInsert(ClassifyCommunity classifyCommunity, long rowId) {
        Object[] args = {classifyCommunity, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "f8b446e736952b155c4d8793b2923ecb", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "f8b446e736952b155c4d8793b2923ecb") : classifyCommunity.getKey();
    }
}
