/*
 * Maps MovieComments objects to the SQLite table MOVIE_COMMENTS for greenDAO. Each row holds a
 * text key, an optional binary DATA payload and a last-modified number. createTable and dropTable
 * manage the schema. The framework calls bindValues to write rows, readEntity and readKey to
 * rebuild objects from cursors, and getKey or updateKeyAfterInsert to report keys. The nullable
 * DATA column is the one place where writing and reading branch on null. Most methods first let
 * PatchProxy hand the call to a patch and return its result.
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

public class MovieCommentsDao extends AbstractDao<MovieComments, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "MOVIE_COMMENTS";

    /**
     * Ordinals 0 to 2 are the cursor offsets from i and one less than the bind indexes. Data is
     * the only property whose column accepts null.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The patch check runs after super, so the base class is initialised whether or not a patch is
     * dispatched.
     */
    public MovieCommentsDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7341e7259e032898feb4d929c0418214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7341e7259e032898feb4d929c0418214");
        }
    }

    /**
     * Session-aware variant; like the other constructor it only adds the patch hook after super.
     */
    public MovieCommentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "96eba62a34baae9adb55da8419ee9635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "96eba62a34baae9adb55da8419ee9635");
        }
    }

    /**
     * ifNotExists true makes the call do nothing on an existing table. DATA is declared without
     * NOT NULL, unlike KEY and LAST_MODIFIED.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] args = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "69a84b5d4ce8795e84f19cdeb80ceea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "69a84b5d4ce8795e84f19cdeb80ceea2");
            return;
        }
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_COMMENTS' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table fails; otherwise the table and its rows are
     * removed.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5b8148d2d0aa15afedae85e0c8525a46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5b8148d2d0aa15afedae85e0c8525a46");
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOVIE_COMMENTS'");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, MovieComments movieComments) {
        Object[] args = {statement, movieComments};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2b115f836bf1dca101bd73dadc48c838", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2b115f836bf1dca101bd73dadc48c838");
            return;
        }
        // Clearing matters here: when data is null, index 2 is skipped. Without the clear, a
        // reused statement could still carry the previous entity's blob.
        statement.clearBindings();
        statement.bindString(1, movieComments.getKey());
        byte[] data = movieComments.getData();
        // A null payload leaves index 2 unbound, which SQLite stores as NULL.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // Index 3 is bound even when index 2 was skipped, because indexes are fixed by column
        // position.
        statement.bindLong(3, movieComments.getLastModified());
    }

    /**
     * Returns the entity's text key, or null for a null entity.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(MovieComments movieComments) {
        Object[] args = {movieComments};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "95a54ff84b9bdc2b36a7d06c9903213a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "95a54ff84b9bdc2b36a7d06c9903213a");
        } else if (movieComments != null) {
            return movieComments.getKey();
        } else {
            return null;
        }
    }

    /**
     * true lets the framework refresh existing MovieComments objects in place through the
     * three-argument readEntity.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The key sits at the first of this entity's columns, starting at offset i.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9ba67e2cf054fb09f3a845cc42f4e68b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ba67e2cf054fb09f3a845cc42f4e68b");
        }
        return cursor.getString(i + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public MovieComments readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        // The isNull check turns an SQL NULL payload into a null array rather than reading it as a
        // blob. Example: at offset 0 a NULL DATA gives data null, while KEY and LAST_MODIFIED
        // still come from columns 0 and 2.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a272c2c651ff669b9761d772696fdcd5", 4611686018427387904L) ? (MovieComments) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a272c2c651ff669b9761d772696fdcd5") : new MovieComments(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MovieComments movieComments, int i) {
        Object[] args = {cursor, movieComments, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "418beb00396c443037ac0765299a9a16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "418beb00396c443037ac0765299a9a16");
            return;
        }
        movieComments.setKey(cursor.getString(i + 0));
        // Same null mapping as the constructor path, so a refreshed object and a newly built one
        // agree on an absent payload.
        movieComments.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieComments.setLastModified(cursor.getLong(i + 2));
    }

    /**
     * The insert's rowId is not used; the text key was assigned before insert, so it is returned
     * as is.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(MovieComments movieComments, long rowId) {
        Object[] args = {movieComments, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentsDao.changeQuickRedirect;
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d56464ca1fa03dd82cee8513a90f0b4f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d56464ca1fa03dd82cee8513a90f0b4f") : movieComments.getKey();
    }
}
