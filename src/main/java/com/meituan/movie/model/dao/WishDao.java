/*
 * Stores Wish entities in the WISH table, whose INTEGER primary key is the entity id and whose
 * second column holds the wish flag as 0 or 1. createTable and dropTable run the DDL. bindValues
 * writes an entity to a statement, and readKey and readEntity read it back by column position, so
 * the order id, wish must match the Properties ordinals. After an insert, updateKeyAfterInsert
 * copies SQLite's row id into the entity. Each method first offers the call to PatchProxy and
 * returns the redirected result when one exists.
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
 * DAO for table "WISH".
 */
public class WishDao extends AbstractDao<Wish, Long> {
    /**
     * Static redirect handle read by every PatchProxy check in WishDao.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "WISH";

    /**
     * Properties of entity Wish.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id is ordinal 0 and the primary key. Wish is ordinal 1 and, though boolean in Java,
         * lives in an INTEGER column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Wish = new Property(1, boolean.class, "wish", false, "WISH");
    }

    public WishDao(DaoConfig config) {
        // super(config) must run first, so the redirect check follows it and there is nothing
        // after it to skip.
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "e62589b211e7ec14e1c89d83145b13bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "e62589b211e7ec14e1c89d83145b13bd");
        }
    }

    public WishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "8b06e0843f7906a42a7dbfee308b50f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "8b06e0843f7906a42a7dbfee308b50f5");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "211fa2141690f5251a248a279dfbde93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "211fa2141690f5251a248a279dfbde93");
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so WISH is INTEGER NOT NULL holding 1 or 0. Declaring ID as
        // INTEGER PRIMARY KEY makes it the table's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'WISH' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'WISH' INTEGER NOT NULL );"); // 1: wish
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "e1b60eb2c2ec8e4d0d5ae65240a00da8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "e1b60eb2c2ec8e4d0d5ae65240a00da8");
            return;
        }
        // IF EXISTS keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WISH'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Wish entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1e7c930c6a3009bf762489b3efff7c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1e7c930c6a3009bf762489b3efff7c5d");
            return;
        }
        // Clearing first keeps a previous entity's values from lingering in a reused statement.
        stmt.clearBindings();

        // id is a primitive long, so it is always bound, even when 0, and SQLite stores that value
        // instead of choosing a new row id.
        stmt.bindLong(1, entity.getId());
        // true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getWish() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "f0147384f597fe0efa9948397c86d370", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "f0147384f597fe0efa9948397c86d370");
        }
        // The id sits at column offset, for example column 2 when this entity's columns start at 2
        // in a joined cursor.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Wish readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "826f51c36414541a760d2984182b5495", 4611686018427387904L)) {
            return (Wish) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "826f51c36414541a760d2984182b5495");
        }
        // The flag is read with getShort and compared to 0, so any non-zero value, not only 1,
        // reads as true.
        return new Wish(
                cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0 // wish
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Wish entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "54a5559569fdf217e03f862d55f65647", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "54a5559569fdf217e03f862d55f65647");
            return;
        }
        // Same reads as the two-argument readEntity, written through setters into an existing
        // Wish.
        entity.setId(cursor.getLong(offset + 0));
        entity.setWish(cursor.getShort(offset + 1) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(Wish entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "e5c84a5f810d49c7cd000df7da3d4d23", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "e5c84a5f810d49c7cd000df7da3d4d23");
        }
        // Since ID aliases SQLite's rowid, the insert's row id equals the stored id. Inserting id
        // 42 returns rowId 42, and setId(42) keeps the entity consistent.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Wish entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "0aa8b9a4b70b0673d267b839e1e7bdc9", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "0aa8b9a4b70b0673d267b839e1e7bdc9");
        }
        // A null entity gives a null key; otherwise the long id is boxed into a Long.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true marks Wish as refreshable in place, which the setter-based readEntity
        // overload makes possible.
        return true;
    }

}
