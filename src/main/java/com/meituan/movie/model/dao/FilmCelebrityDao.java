/*
 * Maps FilmCelebrity objects to rows of the FILM_CELEBRITY SQLite table for the greenDAO
 * framework, keyed by a request URL string. createTable and dropTable manage the schema,
 * bindValues writes an object's five fields into an insert or update statement, and readKey and
 * the readEntity methods turn cursor columns back into a key or an object. The column order in
 * createTable, the Properties ordinals, the bind positions and the cursor offsets must all agree:
 * ordinal n is bind position n+1 and cursor column offset+n. Every method except
 * isEntityUpdateable first asks PatchProxy.isSupport whether changeQuickRedirect should take the
 * call; if it does, PatchProxy.accessDispatch handles it and any code after the check is skipped.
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

public class FilmCelebrityDao extends AbstractDao<FilmCelebrity, String> {
    /**
     * Static, so one hook is shared by every instance and by the static table methods, which pass
     * null instead of this to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "FILM_CELEBRITY";

    /**
     * Column descriptors giving ordinal, Java type, field name, primary-key flag and column name;
     * only RequestUrl is the key, and the Boolean property is held in an INTEGER column.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
        public static final Property Filmmakers = new Property(1, byte[].class, "filmmakers", false, "FILMMAKERS");
        public static final Property Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        public static final Property LastModified = new Property(4, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Used without a DaoSession; the redirect check can only run after super, because Java
     * requires the superclass call first.
     */
    public FilmCelebrityDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6101bd630e67b32f271c57420e71b067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6101bd630e67b32f271c57420e71b067");
        }
    }

    public FilmCelebrityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f5da4921aeb8f91f4a984d56892e5bd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f5da4921aeb8f91f4a984d56892e5bd9");
        }
    }

    /**
     * Builds the DDL in Properties ordinal order; with ifNotExists true the statement reads CREATE
     * TABLE IF NOT EXISTS, so running it on a database that already has the table is not an SQLite
     * error.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "129c8a5fc4a6dbca84c437930c77236b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "129c8a5fc4a6dbca84c437930c77236b");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'FILM_CELEBRITY' (");
        sb.append("'REQUEST_URL' TEXT PRIMARY KEY NOT NULL ,");
        // FILMMAKERS is the only nullable column, which is why bindValues and readEntity check it
        // for null.
        sb.append("'FILMMAKERS' BLOB,");
        sb.append("'TOTAL' INTEGER NOT NULL ,");
        // Booleans are stored as INTEGER 0 or 1.
        sb.append("'HAS_MORE' INTEGER NOT NULL ,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "450dadf971eb70ab6636793ad5af6e3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "450dadf971eb70ab6636793ad5af6e3f");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FILM_CELEBRITY'");
    }

    @Override
    public void bindValues(SQLiteStatement statement, FilmCelebrity filmCelebrity) {
        Object[] args = {statement, filmCelebrity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1d5425f288da22654fa21389337fd6b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1d5425f288da22654fa21389337fd6b1");
            return;
        }
        // The statement may be reused across rows, so clearing first stops a previous row's blob
        // from staying at position 2 when this row has no filmmakers.
        statement.clearBindings();
        // A null request URL makes bindString throw IllegalArgumentException, so each stored row
        // needs a key.
        statement.bindString(1, filmCelebrity.getRequestUrl());
        byte[] filmmakers = filmCelebrity.getFilmmakers();
        // Skipping the bind leaves position 2 cleared, so SQLite stores NULL.
        if (filmmakers != null) {
            statement.bindBlob(2, filmmakers);
        }
        statement.bindLong(3, filmCelebrity.getTotal());
        // true is written as 1 and false as 0.
        statement.bindLong(4, filmCelebrity.getHasMore() ? 1L : 0L);
        statement.bindLong(5, filmCelebrity.getLastModified());
    }

    @Override
    public String getKey(FilmCelebrity filmCelebrity) {
        Object[] args = {filmCelebrity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d1c5a479e25ed20ca433dbaf10bd1a3a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "d1c5a479e25ed20ca433dbaf10bd1a3a");
        }
        // A null entity has no key, so null is returned instead of throwing.
        if (filmCelebrity != null) {
            return filmCelebrity.getRequestUrl();
        }
        return null;
    }

    /**
     * Returns the constant true without a redirect check; the entity has setters, which the
     * three-argument readEntity uses to refill an existing object.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The key is the first of this table's columns, at cursor index offset; with offset 3, as when
     * these columns follow three others in a joined query, it reads column 3.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "6f2b679797262dd245e7d609035737f6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "6f2b679797262dd245e7d609035737f6") : cursor.getString(offset + 0);
    }

    /**
     * Reads columns offset through offset+4 into a new object in table order; a NULL FILMMAKERS
     * becomes a null array, and HAS_MORE is true for any nonzero value, so a stored 1 gives true
     * and 0 gives false.
     */
    @Override
    public FilmCelebrity readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "d767f7dc8193ad754b01304c8fbfd05c", 4611686018427387904L) ? (FilmCelebrity) PatchProxy.accessDispatch(args, this, redirect, false, "d767f7dc8193ad754b01304c8fbfd05c") : new FilmCelebrity(cursor.getString(0 + offset), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getInt(offset + 2), cursor.getShort(offset + 3) != 0, cursor.getLong(offset + 4));
    }

    /**
     * Refills an existing object from the same five columns instead of allocating one, overwriting
     * every field.
     */
    @Override
    public void readEntity(Cursor cursor, FilmCelebrity filmCelebrity, int offset) {
        Object[] args = {cursor, filmCelebrity, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fef739c14cc58c136d7aa0a79268cd23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fef739c14cc58c136d7aa0a79268cd23");
            return;
        }
        filmCelebrity.setRequestUrl(cursor.getString(0 + offset));
        filmCelebrity.setFilmmakers(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        filmCelebrity.setTotal(cursor.getInt(offset + 2));
        filmCelebrity.setHasMore(cursor.getShort(offset + 3) != 0);
        filmCelebrity.setLastModified(cursor.getLong(offset + 4));
    }

    /**
     * The key is the caller's URL string, not an SQLite row id, so rowId is ignored and the
     * existing request URL is returned unchanged.
     */
    @Override
    public String updateKeyAfterInsert(FilmCelebrity filmCelebrity, long rowId) {
        Object[] args = {filmCelebrity, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "8e7873589417396169953112b4a8c48d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "8e7873589417396169953112b4a8c48d") : filmCelebrity.getRequestUrl();
    }
}
