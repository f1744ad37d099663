/*
 * Maps BoardActor objects to rows of the board_actor SQLite table for greenDAO, which calls these
 * overrides when it inserts, loads or refreshes entities. Properties fixes each field's column
 * position, and that position also sets the bind index in bindValues and the cursor offset in both
 * readEntity methods, so all three must change together with the CREATE TABLE column list. The
 * table has no primary key and the DAO's key type is Void, so every key hook returns null. Apart
 * from isEntityUpdateable, each method first asks PatchProxy whether a patch is registered for it
 * and runs that instead.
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
 * DAO for table "board_actor".
 */
public class BoardActorDao extends AbstractDao<BoardActor, Void> {
    /**
     * Patch hook that every method below hands to PatchProxy; the generated body after the check
     * runs only when PatchProxy.isSupport reports no patch for the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "board_actor";

    /**
     * Column metadata for greenDAO queries, where the first argument is the ordinal; for example,
     * Pv is ordinal 6, bound at index 7 and read from offset + 6.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Avatar = new Property(0, String.class, "avatar", false, "AVATAR");
        public static final Property Cnm = new Property(1, String.class, "cnm", false, "CNM");
        public static final Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public static final Property Movies = new Property(3, String.class, "movies", false, "MOVIES");
        public static final Property Pos = new Property(4, String.class, "pos", false, "POS");
        public static final Property PosState = new Property(5, Integer.TYPE, "posState", false, "POS_STATE");
        public static final Property Pv = new Property(6, Integer.TYPE, "pv", false, "PV");
        /**
         * Despite the name, the primary-key flag is false here, which matches the table
         * definition: it declares no PRIMARY KEY.
         */
        public static final Property Id = new Property(7, Integer.TYPE, "id", false, "ID");
    }

    /**
     * Returning true tells greenDAO this entity type accepts updates, even though the key hooks
     * below return null.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The superclass constructor runs first, then a registered patch, if any, receives the same
     * config; no other state is set here.
     */
    public BoardActorDao(DaoConfig config) {
        super(config);
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1ed339a1e1f151c1ea40cc76d40b89eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "1ed339a1e1f151c1ea40cc76d40b89eb");
        }
    }

    /**
     * Same as the single-argument constructor, but the DaoSession is also handed to the
     * superclass.
     */
    public BoardActorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] params = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3afce1e23a884b63ff98bfa385f0a692", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3afce1e23a884b63ff98bfa385f0a692");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array for PatchProxy; the
        // null target and the true flag mark a static call.
        Object[] params = {db, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "cff0ab37080d3cd7b8d3b2ca5169736f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "cff0ab37080d3cd7b8d3b2ca5169736f");
            return;
        }
        // Every column is NOT NULL and none is a key, so duplicate rows are accepted; a null
        // String field fails when it is bound, before any SQL runs.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'board_actor' ('AVATAR' TEXT NOT NULL ,'CNM' TEXT NOT NULL ,'DESC' TEXT NOT NULL ,'MOVIES' TEXT NOT NULL ,'POS' TEXT NOT NULL ,'POS_STATE' INTEGER NOT NULL ,'PV' INTEGER NOT NULL ,'ID' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b9929daad59e20622316cdfc9ee6123f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "b9929daad59e20622316cdfc9ee6123f");
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'board_actor'");
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BoardActor entity) {
        Object[] params = {stmt, entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a884bd60eca1dcd0dd28c832ae523a54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a884bd60eca1dcd0dd28c832ae523a54");
            return;
        }
        // Clears all parameters, so no value from an earlier use of a reused statement carries
        // into this row.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above each property ordinal, and bindString throws
        // IllegalArgumentException if a getter returns null.
        stmt.bindString(1, entity.getAvatar());
        stmt.bindString(2, entity.getCnm());
        stmt.bindString(3, entity.getDesc());
        stmt.bindString(4, entity.getMovies());
        stmt.bindString(5, entity.getPos());
        // The int getters are widened to long because SQLiteStatement binds integers only as long.
        stmt.bindLong(6, (long) entity.getPosState());
        stmt.bindLong(7, (long) entity.getPv());
        stmt.bindLong(8, (long) entity.getId());
    }

    @Override
    public BoardActor readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Constructor arguments follow column order, from offset + 0 for avatar to offset + 7 for
        // id; offset lets these columns sit after another table's columns in a joined row.
        return PatchProxy.isSupport(params, this, redirect, false, "33f30f209da4aec9afc14821fe1b2cfa", 4611686018427387904L) ? (BoardActor) PatchProxy.accessDispatch(params, this, redirect, false, "33f30f209da4aec9afc14821fe1b2cfa") : new BoardActor(cursor.getString(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, BoardActor entity, int offset) {
        Object[] params = {cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "174701ee6dcf269bbe8372eee333f43f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "174701ee6dcf269bbe8372eee333f43f");
            return;
        }
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity.
        entity.setAvatar(cursor.getString(offset + 0));
        entity.setCnm(cursor.getString(offset + 1));
        entity.setDesc(cursor.getString(offset + 2));
        entity.setMovies(cursor.getString(offset + 3));
        entity.setPos(cursor.getString(offset + 4));
        entity.setPosState(cursor.getInt(offset + 5));
        entity.setPv(cursor.getInt(offset + 6));
        entity.setId(cursor.getInt(offset + 7));
    }

    /**
     * There is no key column, so nothing is read and null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Void updateKeyAfterInsert(BoardActor entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(BoardActor entity) {
        return null;
    }
}
