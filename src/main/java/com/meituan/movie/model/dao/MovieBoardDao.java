/*
 * Maps MovieBoard objects to rows of the SQLite table movie_board for greenDAO. The primary key is
 * a text URI key, and the nine other columns are all non-null. The static createTable and
 * dropTable calls manage the schema, and the framework drives the instance methods. bindValues
 * fills insert and update statements, readEntity and readKey rebuild objects from cursor rows, and
 * getKey and updateKeyAfterInsert report an entity's key. Column order is shared by Properties,
 * the CREATE statement, the bind indexes and the cursor offsets, so all four must change together.
 * Most methods first ask PatchProxy whether a patch takes over; when one does, its dispatched
 * result replaces the body.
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

public class MovieBoardDao extends AbstractDao<MovieBoard, String> {
    /**
     * Static, so one hook value is shared by every instance and by the static methods; each
     * PatchProxy.isSupport call below passes it in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "movie_board";

    /**
     * The first Property argument is the column ordinal. It is the cursor offset used by
     * readEntity and one less than the bind index, so Title (ordinal 4) is read at i + 4 and bound
     * at index 5. Only UriKey is flagged as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
        public static final Property Id = new Property(1, Long.TYPE, "id", false, "ID");
        public static final Property MovieStr = new Property(2, String.class, "movieStr", false, "MOVIE_STR");
        public static final Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public static final Property Title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property Writer = new Property(5, String.class, "writer", false, "WRITER");
        public static final Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public static final Property Created = new Property(7, String.class, "created", false, "CREATED");
        public static final Property ShareHidden = new Property(8, Integer.TYPE, "shareHidden", false, "SHARE_HIDDEN");
        public static final Property LastModified = new Property(9, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * super runs before the patch check, so base initialisation has happened even when a patch is
     * dispatched. Nothing is skipped afterwards because the body holds only the hook.
     */
    public MovieBoardDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "15ad4c9e340a12cf7ea1395adc20946c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "15ad4c9e340a12cf7ea1395adc20946c");
        }
    }

    /**
     * Variant used when the DAO belongs to a DaoSession; as in the other constructor, the patch
     * dispatch comes after super and returns nothing.
     */
    public MovieBoardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6cf54303ce3a8b840d65f78841aae038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6cf54303ce3a8b840d65f78841aae038");
        }
    }

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS and does nothing on an existing
     * table. With false, SQLite fails if movie_board is already there.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] args = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8b3e4af458d32cfb0deb46f1ca57cf5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8b3e4af458d32cfb0deb46f1ca57cf5a");
            return;
        }
        // Every column is NOT NULL, so the database itself also rejects a row with a missing
        // value.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'movie_board' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'ID' INTEGER NOT NULL ,'MOVIE_STR' TEXT NOT NULL ,'SUMMARY' TEXT NOT NULL ,'TITLE' TEXT NOT NULL ,'WRITER' TEXT NOT NULL ,'CONTENT' TEXT NOT NULL ,'CREATED' TEXT NOT NULL ,'SHARE_HIDDEN' INTEGER NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    /**
     * Removes the table and all its rows. With ifExists false, the statement fails when the table
     * is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9194432414eafc69c3de60166c5bb801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9194432414eafc69c3de60166c5bb801");
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'movie_board'");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, MovieBoard movieBoard) {
        Object[] args = {statement, movieBoard};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0caece771a269d0cf23de4d345f7bfd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0caece771a269d0cf23de4d345f7bfd2");
            return;
        }
        // Clearing first drops any value left from a previous use of a reused statement.
        statement.clearBindings();
        // Android's bindString rejects null, so every string getter here must return a non-null
        // value, which matches the NOT NULL schema.
        statement.bindString(1, movieBoard.getUriKey());
        statement.bindLong(2, movieBoard.getId());
        statement.bindString(3, movieBoard.getMovieStr());
        statement.bindString(4, movieBoard.getSummary());
        statement.bindString(5, movieBoard.getTitle());
        statement.bindString(6, movieBoard.getWriter());
        statement.bindString(7, movieBoard.getContent());
        statement.bindString(8, movieBoard.getCreated());
        // The int share flag is widened to long for binding, and readEntity reads it back with
        // getInt.
        statement.bindLong(9, movieBoard.getShareHidden());
        statement.bindLong(10, movieBoard.getLastModified());
    }

    /**
     * Returns the URI key held by the entity, or null when given no entity; no key is generated
     * here.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(MovieBoard movieBoard) {
        Object[] args = {movieBoard};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d8cbc076da178590ed116f1dd240fdd5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d8cbc076da178590ed116f1dd240fdd5");
        } else if (movieBoard != null) {
            return movieBoard.getUriKey();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells the framework that existing MovieBoard objects may be changed in place,
     * which the three-argument readEntity does.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * i is the cursor column where this entity's columns begin; the key is the first of them.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e42094ba1b92bf016091609e95fffee4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e42094ba1b92bf016091609e95fffee4");
        }
        return cursor.getString(i + 0);
    }

    /**
     * Builds a new object from ten consecutive cursor columns. Their order must match the
     * MovieBoard constructor's parameters.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public MovieBoard readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        // Example: with offset 0, URI_KEY comes from column 0 and LAST_MODIFIED from column 9.
        // With offset 10 in a wider row, they come from columns 10 and 19.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "62855ebfc0594f45b205d08cfa68262f", 4611686018427387904L) ? (MovieBoard) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "62855ebfc0594f45b205d08cfa68262f") : new MovieBoard(cursor.getString(i + 0), cursor.getLong(i + 1), cursor.getString(i + 2), cursor.getString(i + 3), cursor.getString(i + 4), cursor.getString(i + 5), cursor.getString(i + 6), cursor.getString(i + 7), cursor.getInt(i + 8), cursor.getLong(i + 9));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MovieBoard movieBoard, int i) {
        Object[] args = {cursor, movieBoard, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b015dd29034750b56c65d22af8dbb89e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b015dd29034750b56c65d22af8dbb89e");
            return;
        }
        // Overwrites all ten fields, the key included, so the object ends up mirroring the row
        // whatever it held before.
        movieBoard.setUriKey(cursor.getString(i + 0));
        movieBoard.setId(cursor.getLong(i + 1));
        movieBoard.setMovieStr(cursor.getString(i + 2));
        movieBoard.setSummary(cursor.getString(i + 3));
        movieBoard.setTitle(cursor.getString(i + 4));
        movieBoard.setWriter(cursor.getString(i + 5));
        movieBoard.setContent(cursor.getString(i + 6));
        movieBoard.setCreated(cursor.getString(i + 7));
        movieBoard.setShareHidden(cursor.getInt(i + 8));
        movieBoard.setLastModified(cursor.getLong(i + 9));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(MovieBoard movieBoard, long rowId) {
        Object[] args = {movieBoard, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDao.changeQuickRedirect;
        // The SQLite rowId is ignored because the key is the text URI_KEY set before insert; the
        // entity's own key is returned unchanged.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "01fbacc1e8f3f7dba64930bc67718c64", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "01fbacc1e8f3f7dba64930bc67718c64") : movieBoard.getUriKey();
    }
}
