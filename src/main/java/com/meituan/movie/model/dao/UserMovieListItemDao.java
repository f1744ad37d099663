/*
 * Maps UserMovieListItem objects to the USER_MOVIE_LIST_ITEM SQLite table for greenDAO, with the
 * long id as primary key and every column NOT NULL. createTable and dropTable issue the schema
 * SQL. bindValues writes an item into a prepared statement, readEntity and readKey read a cursor
 * row back, and updateKeyAfterInsert and getKey tell AbstractDao which key an item has. The
 * Property ordinals fix each column's position, so bindValues (ordinal plus one), both readEntity
 * methods (offset plus ordinal) and the column order in createTable must agree. Every method
 * except isEntityUpdateable first offers the call to PatchProxy and, when a patch is present, lets
 * it run instead of the body.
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

public class UserMovieListItemDao extends AbstractDao<UserMovieListItem, Long> {
    public static final String TABLENAME = "USER_MOVIE_LIST_ITEM";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordinals, not declaration order, give the column positions: Id 0, Nm 1, Img 2, Scm 3,
     * ReleaseTime 4, Score 5, ScoreNum 6, Scored 7, WishNum 8, Time 9.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id is the only property flagged as primary key.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Img = new Property(2, String.class, "img", false, "IMG");
        public static final Property Nm = new Property(1, String.class, "nm", false, "NM");
        public static final Property Scm = new Property(3, String.class, "scm", false, "SCM");
        public static final Property Score = new Property(5, Double.TYPE, "score", false, "SCORE");
        public static final Property ScoreNum = new Property(6, Integer.TYPE, "scoreNum", false, "SCORE_NUM");
        /**
         * Scored has a boolean Java type but lives in an INTEGER column as 1 or 0.
         */
        public static final Property Scored = new Property(7, Boolean.TYPE, "scored", false, "SCORED");
        public static final Property ReleaseTime = new Property(4, String.class, "releaseTime", false, "RELEASE_TIME");
        public static final Property Time = new Property(9, String.class, "time", false, "TIME");
        public static final Property WishNum = new Property(8, Integer.TYPE, "wishNum", false, "WISH_NUM");
    }

    public UserMovieListItemDao(DaoConfig config) {
        super(config);
        Object[] args = new Object[]{config};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "27cc08da308d853972d5b791c0cf579a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "27cc08da308d853972d5b791c0cf579a");
        }
    }

    public UserMovieListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = new Object[]{config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "32d3533d70374fd1ff7012a4821759e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "32d3533d70374fd1ff7012a4821759e0");
        }
    }

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'USER_MOVIE_LIST_ITEM'
     * (...), so repeated calls leave an existing table alone. With false, SQLite raises an error
     * if the table exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] args = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4771d9faeb012e3fe80f718eb158a26c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4771d9faeb012e3fe80f718eb158a26c");
            return;
        }
        String prefix = "CREATE TABLE ";
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'USER_MOVIE_LIST_ITEM' (");
        // Because ID is declared INTEGER PRIMARY KEY, SQLite makes it an alias of the rowid, which
        // is what lets updateKeyAfterInsert copy the insert rowId into the item.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        // Every remaining column is NOT NULL, so a null string field makes the save fail; the
        // entity's constructors default these strings to empty.
        sb.append("'NM' TEXT NOT NULL ,");
        sb.append("'IMG' TEXT NOT NULL ,");
        sb.append("'SCM' TEXT NOT NULL ,");
        sb.append("'RELEASE_TIME' TEXT NOT NULL ,");
        sb.append("'SCORE' REAL NOT NULL ,");
        sb.append("'SCORE_NUM' INTEGER NOT NULL ,");
        sb.append("'SCORED' INTEGER NOT NULL ,");
        sb.append("'WISH_NUM' INTEGER NOT NULL ,");
        sb.append("'TIME' TEXT NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a missing table makes SQLite raise an error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "704563271a61897d03b43cc2b1266015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "704563271a61897d03b43cc2b1266015");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'USER_MOVIE_LIST_ITEM'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, UserMovieListItem userMovieListItem) {
        Object[] args = new Object[]{statement, userMovieListItem};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0fa19d9c84f4b6150a71197c0385f32b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0fa19d9c84f4b6150a71197c0385f32b");
            return;
        }
        // Resets all parameters so nothing from an earlier use of the statement survives before
        // the ten values are bound.
        statement.clearBindings();
        // Bind indexes are 1-based, one more than each property's ordinal, so id goes to 1 and
        // time to 10.
        statement.bindLong(1, userMovieListItem.getId());
        // bindString throws on null, so every string field must be non-null when the item is
        // saved.
        statement.bindString(2, userMovieListItem.getNm());
        statement.bindString(3, userMovieListItem.getImg());
        statement.bindString(4, userMovieListItem.getScm());
        statement.bindString(5, userMovieListItem.getReleaseTime());
        statement.bindDouble(6, userMovieListItem.getScore());
        statement.bindLong(7, (long) userMovieListItem.getScoreNum());
        // The boolean becomes 1 or 0 for the INTEGER SCORED column.
        statement.bindLong(8, userMovieListItem.getScored() ? 1L : 0L);
        statement.bindLong(9, (long) userMovieListItem.getWishNum());
        statement.bindString(10, userMovieListItem.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a9935e32fd449f3b27a4028b77cc7b11", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a9935e32fd449f3b27a4028b77cc7b11");
        }
        // Reads the primary key from column offset + 0 and boxes it as the DAO's Long key type.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public UserMovieListItem readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc7d2b13f0e0ed303171b48ea1d5362a", 4611686018427387904L)) {
            return (UserMovieListItem) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc7d2b13f0e0ed303171b48ea1d5362a");
        }
        // No isNull checks are made, relying on the NOT NULL columns. SCORED becomes true for any
        // nonzero value: 1 gives true and 0 gives false.
        return new UserMovieListItem(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getDouble(offset + 5), cursor.getInt(offset + 6), cursor.getShort(offset + 7) != 0, cursor.getInt(offset + 8), cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, UserMovieListItem userMovieListItem, int offset) {
        Object[] args = new Object[]{cursor, userMovieListItem, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1049cb7c47a15f034e43399b1bfa85ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1049cb7c47a15f034e43399b1bfa85ac");
            return;
        }
        // Refreshes an existing item in place, column by column, with the same conversions as the
        // constructing readEntity.
        userMovieListItem.setId(cursor.getLong(0 + offset));
        userMovieListItem.setNm(cursor.getString(1 + offset));
        userMovieListItem.setImg(cursor.getString(2 + offset));
        userMovieListItem.setScm(cursor.getString(3 + offset));
        userMovieListItem.setReleaseTime(cursor.getString(4 + offset));
        userMovieListItem.setScore(cursor.getDouble(5 + offset));
        userMovieListItem.setScoreNum(cursor.getInt(6 + offset));
        userMovieListItem.setScored(cursor.getShort(7 + offset) != 0);
        userMovieListItem.setWishNum(cursor.getInt(8 + offset));
        userMovieListItem.setTime(cursor.getString(9 + offset));
    }

    @Override
    public Long updateKeyAfterInsert(UserMovieListItem userMovieListItem, long rowId) {
        Object[] args = {userMovieListItem, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "768d22084d8df85aa9c9959c761b3ff3", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "768d22084d8df85aa9c9959c761b3ff3");
        }
        // Since ID aliases the rowid, the inserted row's rowId is the item's key. For an item
        // bound with id 42 the rowId is 42, so the id stays the same.
        userMovieListItem.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(UserMovieListItem userMovieListItem) {
        Object[] args = {userMovieListItem};
        ChangeQuickRedirect changeQuickRedirect = UserMovieListItemDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2a4379d7372be851ce520b7925fe4986", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2a4379d7372be851ce520b7925fe4986");
        } else if (userMovieListItem != null) {
            // A null item yields a null key rather than an exception.
            return Long.valueOf(userMovieListItem.getId());
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Tells AbstractDao these entities may be updated and refreshed in place.
        return true;
    }
}
