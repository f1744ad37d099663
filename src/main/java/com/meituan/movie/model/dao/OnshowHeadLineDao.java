/*
 * Maps MovieHeadLine objects to rows of the OnshowHeadLine SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity's four
 * fields into a statement, and the two readEntity methods build or refill an entity from a cursor.
 * Column order is shared by the CREATE statement, bind positions 1 to 4, cursor offsets 0 to 3 and
 * the Properties ordinals, so all four must change together. With no primary key, the key type is
 * Void and every key method yields null.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarevel.android.common.model.MovieHeadLine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnshowHeadLineDao extends AbstractDao<MovieHeadLine, Void> {

    /**
     * Only a reference value: the SQL in createTable and dropTable spells out the table name
     * itself, so a rename means editing those strings too.
     */
    public static final String TABLENAME = "OnshowHeadLine";
    /**
     * Static, so every instance shares it; each method hands it to PatchProxy.isSupport before
     * running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnshowHeadLineDao(DaoConfig config) {
        super(config);
        // Runs after super, so the base DAO is already set up whether or not the constructor call
        // is dispatched.
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "8b1158facdd0e72a550c38458e3207ca", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "8b1158facdd0e72a550c38458e3207ca", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public OnshowHeadLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "f48f3427904e69ab185e7bc53512a943", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "f48f3427904e69ab185e7bc53512a943", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean travels boxed as a Byte of 1 or 0; when isSupport returns true, the
        // dispatched call takes the place of the table creation and the method returns early.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "88d751819114a014f8760bcad4ff5d18", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "88d751819114a014f8760bcad4ff5d18", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists false, calling this on a database that already has the table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All four columns are NOT NULL and none is unique or a key, so identical rows can
        // coexist.
        db.execSQL("CREATE TABLE " + constraint + "'OnshowHeadLine' (" + "'MOVIE_ID' INTEGER NOT NULL ," + // 0: movieId
                "'URL' TEXT NOT NULL ," + // 1: url
                "'TITLE' TEXT NOT NULL ," + // 2: title
                "'TYPE' TEXT NOT NULL );"); // 3: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1dad026906001fe62f2c34c6c27aff44", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1dad026906001fe62f2c34c6c27aff44", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Without ifExists, dropping an absent table makes execSQL throw; with it, nothing happens
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OnshowHeadLine'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MovieHeadLine entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "3ad355271596f759207dacbbaad0752d", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "3ad355271596f759207dacbbaad0752d", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE);
            return;
        }
        // Clears values left on a reused statement by the previous entity before the four new ones
        // are bound.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getMovieId());
        // Android's bindString throws IllegalArgumentException on null, so url, title and type
        // must all be set, matching the NOT NULL columns.
        stmt.bindString(2, entity.getUrl());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getType());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since there is no key column to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public MovieHeadLine readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns from offset: offset 0 gives columns 0 to 3, offset 4
        // gives columns 4 to 7, passed to the constructor as movieId, url, title, type.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5b2e7cdfed946cbd02902a54a81a3015", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class) ? (MovieHeadLine) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5b2e7cdfed946cbd02902a54a81a3015", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class) : new MovieHeadLine(cursor.getLong(offset + 0), // movieId
                cursor.getString(offset + 1), // url
                cursor.getString(offset + 2), // title
                cursor.getString(offset + 3) // type
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MovieHeadLine entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "078c41669828dee988d11d8220cd87cf", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "078c41669828dee988d11d8220cd87cf", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the same offsets as the other readEntity but fills an existing object, so a new
        // column must be added to both.
        entity.setMovieId(cursor.getLong(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void updateKeyAfterInsert(MovieHeadLine entity, long rowId) {
        // The table has no primary key
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(MovieHeadLine entity) {
        // Returns null because no entity carries a key value.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Reports entities as updateable even though getKey offers no key to match rows by.
        return true;
    }

    /**
     * Properties of entity MovieHeadLine.
     */
    public static class Properties {

        // non-primary
        public final static Property MovieId = new Property(0, long.class, "movieId", false, "MOVIE_ID");

        // non-primary
        public final static Property Url = new Property(1, String.class, "url", false, "URL");

        // non-primary
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");

        // non-primary
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

}
