/*
 * Maps OverseaRecommend entities to the oversea_recommend SQLite table for greenDAO. Each row
 * holds a request URL as the text primary key, an optional byte blob of movies and a last-modified
 * long. createTable and dropTable manage the schema, and bindValues writes an entity into a
 * statement. readKey and both readEntity methods read a row back from a cursor, starting at a
 * given column offset. Bind slots 1 to 3, cursor offsets i+0 to i+2, the Properties ordinals and
 * the CREATE TABLE column order must all agree. Each method first asks PatchProxy.isSupport
 * whether to hand the call to PatchProxy.accessDispatch instead of running its own body.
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

public class OverseaRecommendDao extends AbstractDao<OverseaRecommend, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "oversea_recommend";

    /**
     * Column metadata for greenDAO queries: the first argument is the position the cursor offsets
     * rely on, the fourth marks the primary key, and the last is the SQL column name.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property LastModified;
        public static final Property Movies;
        public static final Property RequestUrl;

        static {
            // Ordinal 0 and primary key, so a row is identified by its request URL rather than by
            // a numeric row id.
            RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
            Movies = new Property(1, byte[].class, "movies", false, "MOVIES");
            // Long.TYPE is the primitive long, matching the NOT NULL constraint on LAST_MODIFIED,
            // so the entity can never carry a missing value here.
            LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] params = {db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "47573d71aa81799a7369b1a21bd6e685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "47573d71aa81799a7369b1a21bd6e685");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL throw SQLException; true turns that case into a no-op.
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Column order here must match the Properties ordinals, because readEntity reads columns
        // by position from its offset.
        sb.append("'oversea_recommend' ('REQUEST_URL' TEXT PRIMARY KEY NOT NULL ,'MOVIES' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "15ed85626546a4782d60a921a5ceb914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "15ed85626546a4782d60a921a5ceb914");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Without IF EXISTS, dropping a table that is not there throws SQLException.
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'oversea_recommend'");
        db.execSQL(sb.toString());
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows and refresh an entity it already holds
        // through the three-argument readEntity.
        return true;
    }

    public OverseaRecommendDao(DaoConfig daoConfig) {
        // super must run first in Java, so a dispatched replacement runs after the base setup, not
        // instead of it; there is no early return here.
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "1caed090c6534e4881e926b72e3b4972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "1caed090c6534e4881e926b72e3b4972");
        }
    }

    public OverseaRecommendDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9c5ae61e5c9dbfdd6e9d890914b2fe66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9c5ae61e5c9dbfdd6e9d890914b2fe66");
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OverseaRecommend overseaRecommend) {
        Object[] params = {stmt, overseaRecommend};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4f0d38e570522f700944feb4f7dc2ce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4f0d38e570522f700944feb4f7dc2ce1");
            return;
        }
        // Clearing is needed because the statement is reused: when movies is null, slot 2 is
        // skipped and must read as NULL, not as the previous entity's blob.
        stmt.clearBindings();
        // Android's bindString rejects null with IllegalArgumentException, so requestUrl must be
        // set before any insert, in line with the NOT NULL primary key.
        stmt.bindString(1, overseaRecommend.getRequestUrl());
        byte[] movies = overseaRecommend.getMovies();
        if (movies != null) {
            stmt.bindBlob(2, movies);
        }
        stmt.bindLong(3, overseaRecommend.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "55793fe67402a1a8120c71ec9854e54c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "55793fe67402a1a8120c71ec9854e54c");
        }
        // Offset i is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.getString(i + 0);
    }

    @Override
    public OverseaRecommend readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "725bdf70f519ea745a684f9708c8dfe0", 4611686018427387904L)) {
            return (OverseaRecommend) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "725bdf70f519ea745a684f9708c8dfe0");
        }
        // The isNull check keeps a NULL MOVIES column as a null array; the other two columns are
        // NOT NULL, so they are read directly.
        return new OverseaRecommend(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, OverseaRecommend overseaRecommend, int i) {
        Object[] params = {cursor, overseaRecommend, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "665d7120f304528ffe032ae925933a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "665d7120f304528ffe032ae925933a4b");
            return;
        }
        // Overwrites all three fields of the entity passed in, so an object greenDAO already
        // tracks can be refreshed in place.
        overseaRecommend.setRequestUrl(cursor.getString(i + 0));
        overseaRecommend.setMovies(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        overseaRecommend.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(OverseaRecommend overseaRecommend, long rowId) {
        Object[] params = {overseaRecommend, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "285816516274462dda04a8a85a18df3a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "285816516274462dda04a8a85a18df3a");
        }
        // rowId is ignored: the key is the text request URL that the entity already carried before
        // the insert, so it comes back unchanged.
        return overseaRecommend.getRequestUrl();
    }

    @Override
    public String getKey(OverseaRecommend overseaRecommend) {
        Object[] params = {overseaRecommend};
        ChangeQuickRedirect changeQuickRedirect = OverseaRecommendDao.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "36b66550ba116b2bb475e4e3d4c2f192", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "36b66550ba116b2bb475e4e3d4c2f192");
        } else if (overseaRecommend != null) {
            // A null entity yields a null key instead of throwing.
            return overseaRecommend.getRequestUrl();
        } else {
            return null;
        }
    }
}
