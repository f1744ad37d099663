/*
 * Maps UpcomingMovieList entities to the UPCOMING_MOVIE_LIST SQLite table for greenDAO. Each row
 * is keyed by the string uriKey and holds a nullable byte payload plus a lastModified number.
 * createTable and dropTable build and run the schema SQL, while bindValues, readKey, both
 * readEntity methods, updateKeyAfterInsert and getKey are the hooks AbstractDao calls to move one
 * entity into a statement or out of a cursor row. Column positions come from the ordinals in
 * Properties: the bind index is ordinal plus one and the cursor index is offset plus ordinal, so
 * both must change together with createTable. Every method except isEntityUpdateable first asks
 * PatchProxy whether a patch handles the call and, if so, dispatches to it instead of running its
 * own body.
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

public class UpcomingMovieListDao extends AbstractDao<UpcomingMovieList, String> {
    public static final String TABLENAME = "UPCOMING_MOVIE_LIST";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors used by greenDAO. The first Property argument is the ordinal that fixes
     * the column position, not the order the fields are declared in; for example, Data at 1 means
     * bind index 2 and cursor column offset + 1.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * UriKey is the only property flagged as primary key (the true argument), and it sits at
         * column 0.
         */
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    public UpcomingMovieListDao(DaoConfig config) {
        super(config);
        Object[] args = new Object[]{config};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        // When a patch is registered for this constructor, it runs after super(config) has already
        // configured the DAO.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bfff8c285a769719af8e85dac437332e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bfff8c285a769719af8e85dac437332e");
        }
    }

    public UpcomingMovieListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = new Object[]{config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fdfc39975ea8b71e62c371decfe7ba99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fdfc39975ea8b71e62c371decfe7ba99");
        }
    }

    /**
     * With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'UPCOMING_MOVIE_LIST'
     * (...), so calling it on an existing schema does nothing. With false, SQLite raises an error
     * when the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is packed as a Byte, 1 or 0, because the patch hook takes its arguments as
        // an Object array.
        Object[] args = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        // Static methods pass null as the target and true as the static flag to the hook.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "fc9ab763c5bd2fbc240ff43bfa87f523", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "fc9ab763c5bd2fbc240ff43bfa87f523");
            return;
        }
        String prefix = "CREATE TABLE ";
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'UPCOMING_MOVIE_LIST' (");
        // Column order here must match the Property ordinals: URI_KEY 0, DATA 1, LAST_MODIFIED 2.
        // DATA and LAST_MODIFIED carry no NOT NULL, so either may hold NULL.
        sb.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER);");
        db.execSQL(sb.toString());
    }

    /**
     * With ifExists false, SQLite raises an error when the table is missing.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ef912cdcc9934e692040f41858a9490d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ef912cdcc9934e692040f41858a9490d");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'UPCOMING_MOVIE_LIST'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, UpcomingMovieList upcomingMovieList) {
        Object[] args = new Object[]{statement, upcomingMovieList};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "08144738098df805d2a56c6fe99f43fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "08144738098df805d2a56c6fe99f43fa");
            return;
        }
        // Resetting every parameter to NULL first means a field left unbound below cannot carry
        // over a value from an earlier use of the same statement.
        statement.clearBindings();
        // Android's bindString rejects null, so uriKey must be set before the entity is inserted
        // or updated.
        statement.bindString(1, upcomingMovieList.getUriKey());
        byte[] data = upcomingMovieList.getData();
        // A null payload is left unbound, which after clearBindings stores SQL NULL in DATA.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, upcomingMovieList.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8dfde991f1498c45103bf50d19fe88d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8dfde991f1498c45103bf50d19fe88d9");
        }
        // The key is the first column of the entity's slice of the row, so it is read at offset +
        // 0.
        return cursor.getString(offset + 0);
    }

    @Override
    public UpcomingMovieList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aa5f0d8fc4afb22dd750347c2c5c5f89", 4611686018427387904L)) {
            return (UpcomingMovieList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aa5f0d8fc4afb22dd750347c2c5c5f89");
        }
        // A NULL DATA comes back as a null array and a NULL LAST_MODIFIED as 0L. As a result, a
        // row written with lastModified 0 and one holding NULL read back the same.
        return new UpcomingMovieList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, UpcomingMovieList upcomingMovieList, int offset) {
        Object[] args = new Object[]{cursor, upcomingMovieList, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c9c7fb88452282e423b051324cd7aeb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c9c7fb88452282e423b051324cd7aeb8");
            return;
        }
        // Refreshes an existing instance in place, using the same null rules as the constructing
        // readEntity.
        upcomingMovieList.setUriKey(cursor.getString(0 + offset));
        upcomingMovieList.setData(cursor.isNull(1 + offset) ? null : cursor.getBlob(1 + offset));
        upcomingMovieList.setLastModified(cursor.isNull(2 + offset) ? 0L : cursor.getLong(2 + offset));
    }

    @Override
    public String updateKeyAfterInsert(UpcomingMovieList upcomingMovieList, long rowId) {
        Object[] args = {upcomingMovieList, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "34b2abdf876a955306dcfc4580837a96", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "34b2abdf876a955306dcfc4580837a96");
        }
        // The key is the caller-supplied uriKey, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return upcomingMovieList.getUriKey();
    }

    @Override
    public String getKey(UpcomingMovieList upcomingMovieList) {
        Object[] args = {upcomingMovieList};
        ChangeQuickRedirect changeQuickRedirect = UpcomingMovieListDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c22528b7ebb6ed82dff6869323db9e70", 4611686018427387904L)) {
            // Returns null for a null entity instead of throwing.
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c22528b7ebb6ed82dff6869323db9e70");
        } else if (upcomingMovieList != null) {
            return upcomingMovieList.getUriKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated and refreshed in place.
        return true;
    }
}
