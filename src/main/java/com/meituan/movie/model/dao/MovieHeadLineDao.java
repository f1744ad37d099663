/*
 * Maps MovieHeadLine objects to the four-column MOVIE_HEAD_LINE table for greenDAO's AbstractDao
 * without a primary key: the key type is Void, and readKey, getKey and updateKeyAfterInsert all
 * return null. createTable, bindValues and both readEntity methods share the column order
 * MOVIE_ID, URL, TITLE, TYPE, which the Properties ordinals describe. _queryMovie_NewsHeadlines
 * lists the rows for one movie id through a query that is built once and kept in a field. Methods
 * with a PatchProxy check hand the call off when it answers true and then skip their own body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarevel.android.common.model.MovieHeadLine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieHeadLineDao extends AbstractDao<MovieHeadLine, Void> {
    public static final String TABLENAME = "MOVIE_HEAD_LINE";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily on first use while holding the lock on this DAO, then reused for every movie
     * id; each call gets its own per-thread copy to set the value on.
     */
    private Query<MovieHeadLine> movie_NewsHeadlinesQuery;

    /**
     * Ordinals are column positions: MovieId 0, Url 1, Title 2, Type 3. None is flagged as primary
     * key.
     */
    public static class Properties {
        public static final Property MovieId = new Property(0, Long.TYPE, "movieId", false, "MOVIE_ID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
    }

    /**
     * AbstractDao is set up from the config before the PatchProxy check, since Java requires super
     * first.
     */
    public MovieHeadLineDao(DaoConfig daoConfig) {
        super(daoConfig);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig}, this, changeQuickRedirect, false, "354d877fc2f7d5feaf53f64f528d9372", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig}, this, changeQuickRedirect, false, "354d877fc2f7d5feaf53f64f528d9372", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public MovieHeadLineDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "e2ffe7c9296e7d751baa16c61a5caf87", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "e2ffe7c9296e7d751baa16c61a5caf87", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * No column is declared a primary key and there is no UNIQUE constraint, so SQLite keeps its
     * own hidden rowid and identical rows may be stored more than once. With ifNotExists set, IF
     * NOT EXISTS is added, so an existing table causes no error.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "91dc775619c0ecc73aa63a39eee58e2c", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "91dc775619c0ecc73aa63a39eee58e2c", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'MOVIE_HEAD_LINE' (");
        sb.append("'MOVIE_ID' INTEGER NOT NULL ,");
        sb.append("'URL' TEXT NOT NULL ,");
        sb.append("'TITLE' TEXT NOT NULL ,");
        sb.append("'TYPE' TEXT NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * Drops MOVIE_HEAD_LINE with all its rows; ifExists adds IF EXISTS so a missing table causes
     * no error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "04e48792f6dca8ff21bffde2e9312f36", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "04e48792f6dca8ff21bffde2e9312f36", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'MOVIE_HEAD_LINE'");
        db.execSQL(sb.toString());
    }

    /**
     * Binds the four columns at 1-based indexes 1 to 4 in table order, after clearing anything
     * bound earlier on the reused statement.
     */
    public void bindValues(SQLiteStatement stmt, MovieHeadLine entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ad7f9aecae3169a64684ac5285691037", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ad7f9aecae3169a64684ac5285691037", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE);
            return;
        }
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMovieId());
        stmt.bindString(2, entity.getUrl());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getType());
    }

    /**
     * With no key column there is nothing to read, so the base class gets a null key for every
     * row.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    public MovieHeadLine readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2622da3b2bc9516a309635bb09a842d8", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class)) {
            return (MovieHeadLine) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2622da3b2bc9516a309635bb09a842d8", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class);
        }
        // Builds a new MovieHeadLine from the four columns starting at offset; the constructor
        // arguments follow the table order.
        return new MovieHeadLine(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3));
    }

    public void readEntity(Cursor cursor, MovieHeadLine entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "b422b18f7133951f5e5937c321f3fe5c", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "b422b18f7133951f5e5937c321f3fe5c", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        entity.setMovieId(cursor.getLong(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
    }

    /**
     * Leaves the entity unchanged and discards the SQLite row id, since the entity has no key
     * field to hold it.
     */
    public Void updateKeyAfterInsert(MovieHeadLine entity, long rowId) {
        return null;
    }

    /**
     * Null for every entity, so no instance has a key that identifies it.
     */
    public Void getKey(MovieHeadLine entity) {
        return null;
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns every row whose MOVIE_ID equals movieId, or an empty list when there are none. The
     * synchronized block lets only one thread build the cached query. forCurrentThread then yields
     * a copy owned by the calling thread, so setParameter on it cannot change the value another
     * thread is using. Example: movieId 42 binds 42 at parameter index 0 and lists the rows with
     * MOVIE_ID 42.
     */
    public List<MovieHeadLine> _queryMovie_NewsHeadlines(long movieId) {
        synchronized (this) {
            if (this.movie_NewsHeadlinesQuery == null) {
                QueryBuilder<MovieHeadLine> queryBuilder = queryBuilder();
                // Placeholder condition on MOVIE_ID, bound per call below
                queryBuilder.where(Properties.MovieId.eq(null));
                this.movie_NewsHeadlinesQuery = queryBuilder.build();
            }
        }
        Query<MovieHeadLine> query = this.movie_NewsHeadlinesQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(movieId));
        return query.list();
    }
}
