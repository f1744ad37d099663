/*
 * Maps MovieFeed entities to the MOVIE_FEED SQLite table for the greenDAO framework. createTable
 * and dropTable manage the schema. bindValues writes an entity's seven fields into statement
 * parameters 1–7, and the readKey and readEntity methods read them back from a cursor starting at
 * a column offset the caller gives. One column order, ID, NAME, IMAGE_URL, CATEGORY,
 * DURATION_IN_MINS, SOURCE, URL, is shared by the CREATE statement, the bind indexes, the cursor
 * offsets and the Properties ordinals. Every column is NOT NULL, and no path here handles nulls.
 * Every method but isEntityUpdateable first offers the call to the changeQuickRedirect hook
 * through PatchProxy.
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

public class MovieFeedDao extends AbstractDao<MovieFeed, Long> {
    public static final String TABLENAME = "MOVIE_FEED";
    // Hot-patch hook; when set, calls are dispatched through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used without a session. The hook is consulted only after super has configured the base DAO.
     */
    public MovieFeedDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] args = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0beaad7574ca17017f59054fb5d79c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0beaad7574ca17017f59054fb5d79c6e");
        }
    }

    /**
     * Session-bound variant; the session is handed to the base class before the hook check.
     */
    public MovieFeedDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] args = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86990caef58788b6acd86440900a15a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86990caef58788b6acd86440900a15a2");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // ifNotExists is packed as Byte 1 or 0 into the hook's argument array. The null target and
        // the true flag distinguish this static call from the instance methods.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "bce5ce15a71f2c35b9fe07fc773e7c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "bce5ce15a71f2c35b9fe07fc773e7c6e");
        } else {
            // Every column is NOT NULL, so SQLite rejects a row missing any field. IF NOT EXISTS
            // is added only when ifNotExists is true.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_FEED' ('ID' INTEGER PRIMARY KEY NOT NULL ,'NAME' TEXT NOT NULL ,'IMAGE_URL' TEXT NOT NULL ,'CATEGORY' TEXT NOT NULL ,'DURATION_IN_MINS' INTEGER NOT NULL ,'SOURCE' TEXT NOT NULL ,'URL' TEXT NOT NULL );");
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "13f5d220ea3a301bca39485fcfe0eebd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "13f5d220ea3a301bca39485fcfe0eebd");
        } else {
            // With ifExists the drop succeeds even when MOVIE_FEED is absent.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'MOVIE_FEED'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieFeed movieFeed) {
        Object[] args = {statement, movieFeed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c7de175e5c4395c7658cd7928490bf70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c7de175e5c4395c7658cd7928490bf70");
            return;
        }
        // Clearing first discards values bound for a previous entity; every parameter is then set
        // again below.
        statement.clearBindings();
        statement.bindLong(1, movieFeed.getId());
        // Android's bindString throws IllegalArgumentException on null, so name, imageUrl,
        // category, source and url must all be non-null before an insert, as their NOT NULL
        // columns also require.
        statement.bindString(2, movieFeed.getName());
        statement.bindString(3, movieFeed.getImageUrl());
        statement.bindString(4, movieFeed.getCategory());
        // The int duration widens to long for binding; readEntity reads it back with getInt.
        statement.bindLong(5, movieFeed.getDurationInMins());
        statement.bindString(6, movieFeed.getSource());
        statement.bindString(7, movieFeed.getUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the column at offset i, the first of this entity's seven columns.
        return PatchProxy.isSupport(args, this, redirect, false, "d1c7086d36fccabf769fba39d10ed8ed", 4611686018427387904L) ? (Long) PatchProxy.accessDispatch(args, this, redirect, false, "d1c7086d36fccabf769fba39d10ed8ed") : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public MovieFeed readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a7054a5f204ace8c72a24a7d704afa65", 4611686018427387904L)) {
            return (MovieFeed) PatchProxy.accessDispatch(args, this, redirect, false, "a7054a5f204ace8c72a24a7d704afa65");
        }
        // Reads offsets i through i+6 in schema order with no isNull checks, relying on the NOT
        // NULL columns. With i = 0, URL comes from column 6.
        return new MovieFeed(cursor.getLong(i + 0), cursor.getString(i + 1), cursor.getString(i + 2), cursor.getString(i + 3), cursor.getInt(i + 4), cursor.getString(i + 5), cursor.getString(i + 6));
    }

    @Override
    public void readEntity(Cursor cursor, MovieFeed movieFeed, int i) {
        Object[] args = {cursor, movieFeed, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e1b9da1bcc6370b441f3fc31adce808c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e1b9da1bcc6370b441f3fc31adce808c");
            return;
        }
        // Same mapping as the constructing readEntity, but it writes into an object that is
        // already loaded, field by field.
        movieFeed.setId(cursor.getLong(i + 0));
        movieFeed.setName(cursor.getString(i + 1));
        movieFeed.setImageUrl(cursor.getString(i + 2));
        movieFeed.setCategory(cursor.getString(i + 3));
        movieFeed.setDurationInMins(cursor.getInt(i + 4));
        movieFeed.setSource(cursor.getString(i + 5));
        movieFeed.setUrl(cursor.getString(i + 6));
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returns true without a hook check, so the framework may refresh loaded MovieFeed objects
        // in place.
        return true;
    }

    @Override
    public Long updateKeyAfterInsert(MovieFeed movieFeed, long rowId) {
        Object[] args = {movieFeed, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1f62f53d11edb64be30578427a1e9496", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "1f62f53d11edb64be30578427a1e9496");
        }
        // ID is INTEGER PRIMARY KEY, so the insert's row id is the entity's ID; row id 15 becomes
        // id 15 and key 15.
        movieFeed.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(MovieFeed movieFeed) {
        Object[] args = {movieFeed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e17279654e710b749be7f54e314db550", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "e17279654e710b749be7f54e314db550");
        }
        // Returns null for a null entity instead of failing.
        if (movieFeed != null) {
            return movieFeed.getId();
        }
        return null;
    }

    /**
     * Descriptors give the ordinal, type, property name, primary-key flag and column name. The
     * ordinals 0–6 match the readEntity offsets and the bind indexes minus one, whatever order the
     * fields are declared in.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public static final Property DurationInMins = new Property(4, Integer.TYPE, "durationInMins", false, "DURATION_IN_MINS");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public static final Property Url = new Property(6, String.class, "url", false, "URL");
    }
}
