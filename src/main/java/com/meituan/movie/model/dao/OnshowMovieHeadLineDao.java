/*
 * Stores OnshowMovieHeadLine objects in the ONSHOW_MOVIE_HEAD_LINE SQLite table on top of
 * greenDAO's AbstractDao. The static methods create or drop the table, bindValues fills a
 * statement from one entity, and the readEntity pair turns cursor rows back into entities. The
 * four columns keep one order across the CREATE statement, bind indexes 1 to 4, cursor offsets 0
 * to 3 and the Properties ordinals. No column is a primary key, so Void is the key type and the
 * key methods return null. Each method first checks PatchProxy and runs the dispatched call
 * instead of its body when isSupport is true.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnshowMovieHeadLineDao extends AbstractDao<OnshowMovieHeadLine, Void> {

    /**
     * The SQL strings below repeat this name literally rather than reading this constant, so both
     * places must be kept equal.
     */
    public static final String TABLENAME = "ONSHOW_MOVIE_HEAD_LINE";
    /**
     * Shared by all instances and passed into every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnshowMovieHeadLineDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "12ff1dd207bf59c9525664d6dc4ad90d", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "12ff1dd207bf59c9525664d6dc4ad90d", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public OnshowMovieHeadLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Checked only after super has finished, so the inherited setup always happens first.
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "52eb39195fd954989ffc59d7916b3eea", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "52eb39195fd954989ffc59d7916b3eea", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists flag is boxed as Byte 1 or 0; a true isSupport result sends the call
        // elsewhere and skips the SQL.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4f9ece13b0f64e75b60cb9a74cf33362", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4f9ece13b0f64e75b60cb9a74cf33362", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // An empty prefix makes the CREATE fail when the table already exists, so upgrade paths
        // that may rerun this should pass true.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No PRIMARY KEY or UNIQUE clause is given, so inserting the same four values twice stores
        // two rows.
        db.execSQL("CREATE TABLE " + constraint + "'ONSHOW_MOVIE_HEAD_LINE' (" + "'MOVIE_ID' INTEGER NOT NULL ," + // 0: movieId
                "'URL' TEXT NOT NULL ," + // 1: url
                "'TITLE' TEXT NOT NULL ," + // 2: title
                "'TYPE' TEXT NOT NULL );"); // 3: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b617f76d00d15533eca43f82459a7066", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b617f76d00d15533eca43f82459a7066", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // ifExists false means a missing table makes execSQL throw; true makes the drop a no-op
        // then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ONSHOW_MOVIE_HEAD_LINE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, OnshowMovieHeadLine entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ca146dc86a031f2c01a3cd13fb45fd02", new Class[]{SQLiteStatement.class, OnshowMovieHeadLine.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "ca146dc86a031f2c01a3cd13fb45fd02", new Class[]{SQLiteStatement.class, OnshowMovieHeadLine.class}, Void.TYPE);
            return;
        }
        // Without this, a reused statement could keep bindings from the last entity written.
        stmt.clearBindings();

        // SQLite bind indexes start at 1, so column 0 in the schema binds at index 1, column 3 at
        // index 4.
        stmt.bindLong(1, entity.getMovieId());
        // A null url, title or type makes Android's bindString throw IllegalArgumentException
        // before the NOT NULL constraint is even reached.
        stmt.bindString(2, entity.getUrl());
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getType());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public OnshowMovieHeadLine readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset: with offset 2, movieId comes from column 2 and
        // type from column 5.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "cec4afc543d055bdf3869f229e4a17af", new Class[]{Cursor.class, Integer.TYPE}, OnshowMovieHeadLine.class) ? (OnshowMovieHeadLine) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "cec4afc543d055bdf3869f229e4a17af", new Class[]{Cursor.class, Integer.TYPE}, OnshowMovieHeadLine.class) : new OnshowMovieHeadLine(cursor.getLong(offset + 0), // movieId
                cursor.getString(offset + 1), // url
                cursor.getString(offset + 2), // title
                cursor.getString(offset + 3) // type
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OnshowMovieHeadLine entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "d265f1ddedbe7c39bcd8a70649cf6f6a", new Class[]{Cursor.class, OnshowMovieHeadLine.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "d265f1ddedbe7c39bcd8a70649cf6f6a", new Class[]{Cursor.class, OnshowMovieHeadLine.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites all four fields of the given object from the cursor, using the same offset
        // arithmetic as the constructing readEntity.
        entity.setMovieId(cursor.getLong(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void updateKeyAfterInsert(OnshowMovieHeadLine entity, long rowId) {
        // The table has no primary key
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(OnshowMovieHeadLine entity) {
        // null for every entity, since the table defines no key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Tells the base DAO these entities may be updated, although getKey supplies no key for
        // locating a row.
        return true;
    }

    /**
     * Properties of entity OnshowMovieHeadLine.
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
