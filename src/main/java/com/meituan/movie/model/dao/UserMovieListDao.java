/*
 * Maps UserMovieList entities to the USER_MOVIE_LIST table through greenDAO's AbstractDao. Each
 * row is keyed by a String supplied by the caller and holds an optional byte blob, a modification
 * time and a has-more flag. The layout follows SubjectTopicListDao with a fourth column:
 * bindValues writes statement indexes 1 to 4, and the readers use cursor offsets i to i + 3.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserMovieListDao extends AbstractDao<UserMovieList, String> {
    public static final String TABLENAME = "USER_MOVIE_LIST";
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserMovieListDao(DaoConfig config) {
        super(config);
    }

    public UserMovieListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // SQLite has no boolean type, so HAS_MORE is an INTEGER NOT NULL column that holds 0
            // or 1.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'USER_MOVIE_LIST' (" + "'KEY' TEXT PRIMARY KEY NOT NULL ," + "'DATA' BLOB," + "'LAST_MODIFIED' INTEGER NOT NULL ," + "'HAS_MORE' INTEGER NOT NULL );");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            database.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'USER_MOVIE_LIST'").toString());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement statement, UserMovieList userMovieList) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{statement, userMovieList}, this, changeQuickRedirect, false)) {
            statement.clearBindings();
            statement.bindString(1, userMovieList.getKey());
            byte[] data = userMovieList.getData();
            if (data != null) {
                statement.bindBlob(2, data);
            }
            statement.bindLong(3, userMovieList.getLastModified());
            // The flag is written as 1 or 0, and the readers treat any nonzero value as true.
            statement.bindLong(4, userMovieList.getHasMore() ? 1 : 0);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{statement, userMovieList}, this, changeQuickRedirect, false);
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        return cursor.getString(i + 0);
    }

    @Override
    public UserMovieList readEntity(Cursor cursor, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false)) {
            return (UserMovieList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false);
        }
        return new UserMovieList(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != (short) 0);
    }

    @Override
    public void readEntity(Cursor cursor, UserMovieList userMovieList, int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, userMovieList, new Integer(i)}, this, changeQuickRedirect, false)) {
            userMovieList.setKey(cursor.getString(i + 0));
            userMovieList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
            userMovieList.setLastModified(cursor.getLong(i + 2));
            userMovieList.setHasMore(cursor.getShort(i + 3) != (short) 0);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, userMovieList, new Integer(i)}, this, changeQuickRedirect, false);
    }

    @Override
    protected String updateKeyAfterInsert(UserMovieList userMovieList, long rowId) {
        return userMovieList.getKey();
    }

    @Override
    public String getKey(UserMovieList userMovieList) {
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{userMovieList}, this, changeQuickRedirect, false)) ? userMovieList != null ? userMovieList.getKey() : null : (String) PatchProxy.accessDispatch(new Object[]{userMovieList}, this, changeQuickRedirect, false);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
