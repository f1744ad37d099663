/*
 * Maps Poster objects to rows of the SQLite table POSTER for the greenDAO AbstractDao base, keyed
 * by the long ID column. createTable and dropTable manage the schema, bindValues writes an
 * entity's seventeen fields into a statement, and readKey and the two readEntity methods read them
 * back from a cursor. One column order is shared by all of them: Properties ordinals 0 to 16, the
 * CREATE TABLE column list, bind positions 1 to 17 and cursor offsets offset+0 to offset+16 must
 * stay aligned, so adding or moving a column means changing all four together. Every method except
 * isEntityUpdateable first asks PatchProxy.isSupport whether a redirect applies and, if so, hands
 * its arguments to PatchProxy.accessDispatch and skips the body below.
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

/**
  * DAO for table "POSTER".
 */
public class PosterDao extends AbstractDao<Poster, Long> {

    /**
     * Same name as the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "POSTER";
    /**
     * Static redirect passed to each PatchProxy check in this class; instance methods pass this as
     * the target, the static ones pass null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity Poster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only key column, and each ordinal equals the cursor offset readEntity uses for
         * that column, for example Title is 1 and is read at offset + 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Start = new Property(3, long.class, "start", false, "START");
        public final static Property End = new Property(4, long.class, "end", false, "END");
        public final static Property Times = new Property(5, int.class, "times", false, "TIMES");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Time = new Property(8, int.class, "time", false, "TIME");
        public final static Property ShowDate = new Property(9, String.class, "showDate", false, "SHOW_DATE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, as bindValues and readEntity show.
         */
        public final static Property EndShow = new Property(10, boolean.class, "endShow", false, "END_SHOW");
        /**
         * An int value kept as-is, separate from the boolean ShowLogo at ordinal 13.
         */
        public final static Property IsShowLogo = new Property(11, int.class, "isShowLogo", false, "IS_SHOW_LOGO");
        public final static Property CanSkip = new Property(12, boolean.class, "canSkip", false, "CAN_SKIP");
        public final static Property ShowLogo = new Property(13, boolean.class, "showLogo", false, "SHOW_LOGO");
        public final static Property Duration = new Property(14, long.class, "duration", false, "DURATION");
        public final static Property ScreenType = new Property(15, int.class, "screenType", false, "SCREEN_TYPE");
        public final static Property ScreenUrl = new Property(16, String.class, "screenUrl", false, "SCREEN_URL");
    }

    /**
     * Builds the DAO from the config alone, with no DaoSession.
     */
    public PosterDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "967d7ad59989822a444d0e4e6900d00c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "967d7ad59989822a444d0e4e6900d00c");
        }
    }

    /**
     * Same as the one-argument constructor but also hands the DaoSession to the AbstractDao base.
     */
    public PosterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "542a6cc11a1ca5707c7f6fc00b1daec9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "542a6cc11a1ca5707c7f6fc00b1daec9");
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean goes into the PatchProxy argument array as a byte 1 or 0; static methods
        // pass null instead of this and true where instance methods pass false.
        Object[] args = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "38ca01da3a4fb1b7546880cc9ef8f8fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "38ca01da3a4fb1b7546880cc9ef8f8fd");
            return;
        }
        // Every column is NOT NULL, so each text field of a Poster must be set before a write.
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'POSTER' and does
        // nothing on an existing table; with false SQLite rejects it when the table exists and
        // execSQL throws.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'POSTER' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," +
                "'TITLE' TEXT NOT NULL ," +
                "'TYPE' INTEGER NOT NULL ," +
                "'START' INTEGER NOT NULL ," +
                "'END' INTEGER NOT NULL ," +
                "'TIMES' INTEGER NOT NULL ," +
                "'PIC' TEXT NOT NULL ," +
                "'URL' TEXT NOT NULL ," +
                "'TIME' INTEGER NOT NULL ," +
                "'SHOW_DATE' TEXT NOT NULL ," +
                "'END_SHOW' INTEGER NOT NULL ," +
                "'IS_SHOW_LOGO' INTEGER NOT NULL ," +
                "'CAN_SKIP' INTEGER NOT NULL ," +
                "'SHOW_LOGO' INTEGER NOT NULL ," +
                "'DURATION' INTEGER NOT NULL ," +
                "'SCREEN_TYPE' INTEGER NOT NULL ," +
                "'SCREEN_URL' TEXT NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c0d38cb00bad196e0f7ba7b61c173082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "c0d38cb00bad196e0f7ba7b61c173082");
            return;
        }
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // that execSQL throws; with true that case does nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POSTER'");
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Poster entity) {
        Object[] args = {stmt, entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cdfb0ea0b7b25587803faa9d2660b231", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cdfb0ea0b7b25587803faa9d2660b231");
            return;
        }
        // Resets any values left from an earlier use of the statement before all seventeen
        // positions are bound.
        stmt.clearBindings();
        // SQLite bind positions are 1-based, so each position is the Property ordinal plus one;
        // the id is always bound, so a write uses the entity's current id.
        stmt.bindLong(1, entity.getId());
        // bindString rejects null and the column is NOT NULL, so title, pic, url, showDate and
        // screenUrl must all be non-null here.
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, (long) entity.getType());
        stmt.bindLong(4, entity.getStart());
        stmt.bindLong(5, entity.getEnd());
        stmt.bindLong(6, (long) entity.getTimes());
        stmt.bindString(7, entity.getPic());
        stmt.bindString(8, entity.getUrl());
        stmt.bindLong(9, (long) entity.getTime());
        stmt.bindString(10, entity.getShowDate());
        // Booleans become 1 or 0, for example endShow true is stored as 1.
        stmt.bindLong(11, entity.getEndShow() ? 1L : 0L);
        stmt.bindLong(12, (long) entity.getIsShowLogo());
        stmt.bindLong(13, entity.getCanSkip() ? 1L : 0L);
        stmt.bindLong(14, (long) (entity.getShowLogo() ? 1 : 0));
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, (long) entity.getScreenType());
        stmt.bindString(17, entity.getScreenUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, offset};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cc822e49988c4d6781d2111fc693f4ef", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "cc822e49988c4d6781d2111fc693f4ef");
        }
        // offset is where the Poster columns begin in the cursor row, and ID is the first of them.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public Poster readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, offset};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7f625529a07667db0933c5ff6b80c80c", 4611686018427387904L)) {
            return (Poster) PatchProxy.accessDispatch(args, this, redirect, false, "7f625529a07667db0933c5ff6b80c80c");
        }
        // Passes all seventeen columns to the Poster constructor in column order; boolean columns
        // are read as a short and any non-zero value becomes true.
        return new Poster(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getInt(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getInt(offset + 5), cursor.getString(offset + 6), cursor.getString(offset + 7), cursor.getInt(offset + 8), cursor.getString(offset + 9), cursor.getShort(offset + 10) != 0, cursor.getInt(offset + 11), cursor.getShort(offset + 12) != 0, cursor.getShort(offset + 13) != 0, cursor.getLong(offset + 14), cursor.getInt(offset + 15), cursor.getString(offset + 16));
    }

    @Override
    public void readEntity(Cursor cursor, Poster entity, int offset) {
        boolean showLogo = false;
        Object[] args = {cursor, entity, offset};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aa75ff28ec3a580f0a11e76b6a4f62c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aa75ff28ec3a580f0a11e76b6a4f62c0");
            return;
        }
        // Overwrites every field of an existing Poster in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setStart(cursor.getLong(offset + 3));
        entity.setEnd(cursor.getLong(offset + 4));
        entity.setTimes(cursor.getInt(offset + 5));
        entity.setPic(cursor.getString(offset + 6));
        entity.setUrl(cursor.getString(offset + 7));
        entity.setTime(cursor.getInt(offset + 8));
        entity.setShowDate(cursor.getString(offset + 9));
        entity.setEndShow(cursor.getShort(offset + 10) != 0);
        entity.setIsShowLogo(cursor.getInt(offset + 11));
        entity.setCanSkip(cursor.getShort(offset + 12) != 0);
        // Same non-zero test as the other booleans, done through the local flag, so a stored 0
        // leaves showLogo false.
        if (cursor.getShort(offset + 13) != 0) {
            showLogo = true;
        }
        entity.setShowLogo(showLogo);
        entity.setDuration(cursor.getLong(offset + 14));
        entity.setScreenType(cursor.getInt(offset + 15));
        entity.setScreenUrl(cursor.getString(offset + 16));
    }

    @Override
    public Long updateKeyAfterInsert(Poster entity, long rowId) {
        Object[] args = {entity, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "59bd14f2939abf260a92c29e335d9ab6", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "59bd14f2939abf260a92c29e335d9ab6");
        }
        // ID is declared INTEGER PRIMARY KEY, so SQLite's row id is the same value; for example
        // rowId 42 sets the entity id to 42 and returns 42.
        entity.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(Poster entity) {
        Object[] args = {entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "69c58809c772e69b6a92b3e03b28b655", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "69c58809c772e69b6a92b3e03b28b655");
        } else if (entity != null) {
            return Long.valueOf(entity.getId());
        } else {
            return null;
        }
    }

    /**
     * Reports to the AbstractDao base that Poster rows may be updated.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
