/*
 * Maps Mine objects to the SQLite table mine for greenDAO's AbstractDao, with MOVIE_ID as an
 * integer primary key and five NOT NULL columns for name, picture, release time, text time and
 * update time. createTable and dropTable manage the table. bindValues writes a Mine into a
 * statement, and readKey and the readEntity overloads read one back, all relying on the same
 * column order. getKey and updateKeyAfterInsert let the base class track each object by its movie
 * id. Every method except isEntityUpdateable first checks PatchProxy against the shared static
 * changeQuickRedirect and forwards the call through accessDispatch when it reports support.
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

public class MineDao extends AbstractDao<Mine, Long> {
    /**
     * The name is lower case, unlike the column names. The same literal appears in the SQL of
     * createTable and dropTable.
     */
    public static final String TABLENAME = "mine";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Positions 0 to 5 follow the column order of createTable, not the order the fields are
     * declared here. MovieId is the only primary-key property.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property FuzzyTime = new Property(4, String.class, "fuzzyTime", false, "FUZZY_TIME");
        public static final Property MovieId = new Property(0, Long.TYPE, "movieId", true, "MOVIE_ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public static final Property ReleaseTime = new Property(3, String.class, "releaseTime", false, "RELEASE_TIME");
        public static final Property UpdateTime = new Property(5, Long.TYPE, "updateTime", false, "UPDATE_TIME");
    }

    @Override
    public void bindValues(SQLiteStatement statement, Mine mine) {
        Object[] args = {statement, mine};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a1847de454d2c050bcb747278620855d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a1847de454d2c050bcb747278620855d");
            return;
        }
        // Clears any values left from an earlier use of the statement before binding all six
        // columns.
        statement.clearBindings();
        statement.bindLong(1, mine.getMovieId());
        // There are no null checks for the four strings. NAME, PIC, RELEASE_TIME and FUZZY_TIME
        // are NOT NULL in the table, so the Mine must carry non-null strings, which its first two
        // constructors default to "".
        statement.bindString(2, mine.getName());
        statement.bindString(3, mine.getPic());
        statement.bindString(4, mine.getReleaseTime());
        statement.bindString(5, mine.getFuzzyTime());
        statement.bindLong(6, mine.getUpdateTime());
    }

    public MineDao(DaoConfig config) {
        // Java requires the super call first, so the base DAO is configured before the redirect
        // check.
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "447c6962244c3fbbba2e6c65221f96a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "447c6962244c3fbbba2e6c65221f96a0");
        }
    }

    public MineDao(DaoConfig config, DaoSession daoSession) {
        // Also passes the DaoSession to the base class.
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4f863804bcabfe451a59744107e2abd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4f863804bcabfe451a59744107e2abd8");
        }
    }

    /**
     * MOVIE_ID is INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid. With
     * ifNotExists true, IF NOT EXISTS is added, so the call does nothing when the table already
     * exists.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d57954eebcf108bd93d46b63207298f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d57954eebcf108bd93d46b63207298f0");
            return;
        }
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'mine' ('MOVIE_ID' INTEGER PRIMARY KEY NOT NULL ,'NAME' TEXT NOT NULL ,'PIC' TEXT NOT NULL ,'RELEASE_TIME' TEXT NOT NULL ,'FUZZY_TIME' TEXT NOT NULL ,'UPDATE_TIME' INTEGER NOT NULL );");
    }

    /**
     * Removes the table with all its rows. With ifExists true, a missing table does not cause an
     * error.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0f128a69ffd551e60735357b536e12cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0f128a69ffd551e60735357b536e12cf");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'mine'");
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6a86a7f92e005b9ac25bfc72a2d480d9", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6a86a7f92e005b9ac25bfc72a2d480d9");
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Mine readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a21d4c46a29977c32c33168c5c6d96f7", 4611686018427387904L)) {
            return (Mine) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a21d4c46a29977c32c33168c5c6d96f7");
        }
        return new Mine(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Mine mine, int offset) {
        Object[] args = {cursor, mine, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "20b8b83be859e7c8157e5788777c3cc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "20b8b83be859e7c8157e5788777c3cc5");
            return;
        }
        mine.setMovieId(cursor.getLong(offset + 0));
        mine.setName(cursor.getString(offset + 1));
        mine.setPic(cursor.getString(offset + 2));
        mine.setReleaseTime(cursor.getString(offset + 3));
        mine.setFuzzyTime(cursor.getString(offset + 4));
        mine.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    public Long updateKeyAfterInsert(Mine mine, long rowId) {
        Object[] args = {mine, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "86b5e2385adc0ee9d270503d6676add1", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "86b5e2385adc0ee9d270503d6676add1");
        }
        mine.setMovieId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(Mine mine) {
        Object[] args = {mine};
        ChangeQuickRedirect changeQuickRedirect = MineDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4a32b5c819ad1c99cada6434116edd2e", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4a32b5c819ad1c99cada6434116edd2e");
        } else if (mine != null) {
            return Long.valueOf(mine.getMovieId());
        } else {
            return null;
        }
    }
}
