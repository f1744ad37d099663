/*
 * Maps FilmReviewList objects to rows of the lowercase-named filmreview SQLite table for the
 * greenDAO framework, keyed by a caller-supplied string. createTable and dropTable manage the
 * schema, bindValues writes the six fields into an insert or update statement, and readKey and the
 * readEntity methods rebuild a key or an object from cursor columns. Properties ordinals,
 * createTable column order, bind positions and cursor offsets must stay aligned: ordinal n is bind
 * position n+1 and cursor column offset+n. Every method except isEntityUpdateable first offers the
 * call to PatchProxy through changeQuickRedirect; when PatchProxy.isSupport accepts,
 * accessDispatch handles it and the rest of the method is skipped.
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

public class FilmReviewListDao extends AbstractDao<FilmReviewList, String> {
    /**
     * Static, so one hook serves every instance and the static table methods, which pass null as
     * the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "filmreview";

    /**
     * Column descriptors giving ordinal, Java type, field name, primary-key flag and column name;
     * Key is the only primary key, and the column names are upper case although the table name is
     * not.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Total = new Property(1, Integer.TYPE, "total", false, "TOTAL");
        public static final Property Hasmore = new Property(2, Boolean.TYPE, "hasmore", false, "HASMORE");
        public static final Property Timestamp = new Property(3, Long.TYPE, "timestamp", false, "TIMESTAMP");
        public static final Property Data = new Property(4, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(5, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Used without a DaoSession; super must run first, so the redirect check follows it.
     */
    public FilmReviewListDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5409f89669c371ad6c92c52713898454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5409f89669c371ad6c92c52713898454");
        }
    }

    public FilmReviewListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6febbb88ccf77c94f5a68493565fa52d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6febbb88ccf77c94f5a68493565fa52d");
        }
    }

    /**
     * Builds the DDL in ordinal order; ifNotExists true adds IF NOT EXISTS so an existing table is
     * left as it is instead of causing an SQLite error.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "912fdf5a333ae2decf6cd05098c55b14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "912fdf5a333ae2decf6cd05098c55b14");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'filmreview' (");
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'TOTAL' INTEGER NOT NULL ,");
        sb.append("'HASMORE' INTEGER NOT NULL ,");
        sb.append("'TIMESTAMP' INTEGER NOT NULL ,");
        // Unlike the other blob table, DATA is NOT NULL, so every row must carry data.
        sb.append("'DATA' BLOB NOT NULL ,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, a missing table makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "36196cc32d43b6911105c5e61965433e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "36196cc32d43b6911105c5e61965433e");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'filmreview'");
    }

    @Override
    public void bindValues(SQLiteStatement statement, FilmReviewList filmReviewList) {
        Object[] args = {statement, filmReviewList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "614c65130f0502408ce0366d8f9ca9e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "614c65130f0502408ce0366d8f9ca9e5");
            return;
        }
        // Clears values left from an earlier use of the statement so no stale binding survives
        // into this row.
        statement.clearBindings();
        // A null key makes bindString throw IllegalArgumentException.
        statement.bindString(1, filmReviewList.getKey());
        statement.bindLong(2, filmReviewList.getTotal());
        // true is written as 1 and false as 0.
        statement.bindLong(3, filmReviewList.getHasmore() ? 1L : 0L);
        statement.bindLong(4, filmReviewList.getTimestamp());
        // There is no null check here, matching the NOT NULL column; a null array makes bindBlob
        // throw IllegalArgumentException.
        statement.bindBlob(5, filmReviewList.getData());
        statement.bindLong(6, filmReviewList.getLastModified());
    }

    @Override
    public String getKey(FilmReviewList filmReviewList) {
        Object[] args = {filmReviewList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "208ae9ef2433515cb46e065ca60e95e8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "208ae9ef2433515cb46e065ca60e95e8");
        }
        // A null entity yields a null key rather than an exception.
        if (filmReviewList != null) {
            return filmReviewList.getKey();
        }
        return null;
    }

    /**
     * Returns the constant true without a redirect check; the setters used by the three-argument
     * readEntity let an existing object be refilled.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The key sits in the first of this table's columns, so with offset 0 it reads column 0 and
     * with offset 2 it reads column 2.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "ffadf77c760964949d6cb25bee455da1", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "ffadf77c760964949d6cb25bee455da1") : cursor.getString(offset + 0);
    }

    /**
     * Reads columns offset through offset+5 into a new object in table order, so offset 0 reads
     * KEY from column 0 and LAST_MODIFIED from column 5; HASMORE is true for any nonzero value,
     * and DATA is read without a NULL check because the schema forbids NULL.
     */
    @Override
    public FilmReviewList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "9f71fbd3c90fbc72e575448f3c0a6e55", 4611686018427387904L) ? (FilmReviewList) PatchProxy.accessDispatch(args, this, redirect, false, "9f71fbd3c90fbc72e575448f3c0a6e55") : new FilmReviewList(cursor.getString(0 + offset), cursor.getInt(offset + 1), cursor.getShort(offset + 2) != 0, cursor.getLong(offset + 3), cursor.getBlob(offset + 4), cursor.getLong(offset + 5));
    }

    /**
     * Overwrites all six fields of an existing object from the same columns instead of creating a
     * new one.
     */
    @Override
    public void readEntity(Cursor cursor, FilmReviewList filmReviewList, int offset) {
        Object[] args = {cursor, filmReviewList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93413b6ccf1bc40b0542ff11b240406e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93413b6ccf1bc40b0542ff11b240406e");
            return;
        }
        filmReviewList.setKey(cursor.getString(0 + offset));
        filmReviewList.setTotal(cursor.getInt(offset + 1));
        filmReviewList.setHasmore(cursor.getShort(offset + 2) != 0);
        filmReviewList.setTimestamp(cursor.getLong(offset + 3));
        filmReviewList.setData(cursor.getBlob(offset + 4));
        filmReviewList.setLastModified(cursor.getLong(offset + 5));
    }

    /**
     * The primary key is the caller's string, not an SQLite row id, so rowId is ignored and the
     * current key is returned.
     */
    @Override
    public String updateKeyAfterInsert(FilmReviewList filmReviewList, long rowId) {
        Object[] args = {filmReviewList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "32933368d43b4fe32a0aaac006cd66bf", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "32933368d43b4fe32a0aaac006cd66bf") : filmReviewList.getKey();
    }
}
