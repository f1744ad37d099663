/*
 * Maps DealAlbumRequest objects to the SQLite table DEAL_ALBUM_REQUEST for greenDAO, with an
 * integer _id primary key and a nullable LAST_MODIFIED integer. The AbstractDao overrides cast and
 * forward to private typed helpers. bindStatement fills insert or update parameters, the read
 * helpers turn a cursor row back into an object, and keyAfterInsert copies the row id SQLite
 * assigned back into the entity. Properties, the CREATE TABLE statement, the bind indices and the
 * cursor offsets must stay in the same column order. The constructor, the static table methods and
 * the private helpers first let PatchProxy take over the call.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class DealAlbumRequestDao extends AbstractDao {
    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "DEAL_ALBUM_REQUEST";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id uses the column name _id and is the primary key. Ordinals 0 and 1 are the values the read
     * helpers add to the cursor offset.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LastModified = new Property(1, Long.class, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Casts to DealAlbumRequest and forwards; any other type throws ClassCastException.
     */
    @Override
    public void bindValues(SQLiteStatement statement, Object obj) {
        bindStatement(statement, (DealAlbumRequest) obj);
    }

    @Override
    public Object getKey(Object obj) {
        return keyOf((DealAlbumRequest) obj);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRequest(cursor, i);
    }

    /**
     * Fills the given object instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        fillRequest(cursor, (DealAlbumRequest) obj, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readKeyLong(cursor, i);
    }

    /**
     * j is the row id that SQLite assigned to the row just inserted.
     */
    @Override
    public Object updateKeyAfterInsert(Object obj, long j) {
        return keyAfterInsert((DealAlbumRequest) obj, j);
    }

    public DealAlbumRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "e8e996f3eb3d8a33877c0b231d7f191e", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "e8e996f3eb3d8a33877c0b231d7f191e", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * The '_id' INTEGER PRIMARY KEY column is SQLite's row id, so an insert with a null id lets
     * SQLite choose one. With ifNotExists true, a repeated call does nothing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d69e3be71df2fe509d6be82894811b35", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d69e3be71df2fe509d6be82894811b35", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'DEAL_ALBUM_REQUEST' ('_id' INTEGER PRIMARY KEY ,'LAST_MODIFIED' INTEGER);");
    }

    /**
     * With ifExists true, dropping an absent table does nothing; otherwise execSQL fails.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "affa3e04bfb994deaa52a6b5334bf0d6", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "affa3e04bfb994deaa52a6b5334bf0d6", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEAL_ALBUM_REQUEST'");
    }

    /**
     * Parameter 1 is _id and parameter 2 is LAST_MODIFIED, each one above its Property ordinal
     * because SQLite parameters start at 1.
     */
    private void bindStatement(SQLiteStatement stmt, DealAlbumRequest entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1650324e44a5cb17ef6d598d29e46586", 4611686018427387904L, new Class[]{SQLiteStatement.class, DealAlbumRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "1650324e44a5cb17ef6d598d29e46586", new Class[]{SQLiteStatement.class, DealAlbumRequest.class}, Void.TYPE);
            return;
        }
        // Clearing first stops values bound for an earlier entity from carrying over into fields
        // that are now null.
        stmt.clearBindings();
        Long Id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the row id itself.
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }
        Long LastModified = entity.getLastModified();
        if (LastModified != null) {
            stmt.bindLong(2, LastModified.longValue());
        }
    }

    /**
     * Returning true lets greenDAO update stored rows in place by id.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Checks isNull first, so a NULL _id comes back as null and not as a number.
     */
    private Long readKeyLong(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "767bc92e9a303d3bac6161a8e2cc2ba6", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "767bc92e9a303d3bac6161a8e2cc2ba6", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        int localOffset = offset + 0;
        if (cursor.isNull(localOffset)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(localOffset));
    }

    /**
     * Builds a new object from the row, checking each column for NULL so that NULL stays null.
     * Example: with offset 2, _id is read from column 2 and LAST_MODIFIED from column 3.
     */
    private DealAlbumRequest readRequest(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "1b37ddec73632000936c483ab3616594", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, DealAlbumRequest.class)) {
            return (DealAlbumRequest) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "1b37ddec73632000936c483ab3616594", new Class[]{Cursor.class, Integer.TYPE}, DealAlbumRequest.class);
        }
        int i = offset + 0;
        Long lastModified = null;
        Long id = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        int i2 = offset + 1;
        if (!cursor.isNull(i2)) {
            lastModified = Long.valueOf(cursor.getLong(i2));
        }
        return new DealAlbumRequest(id, lastModified);
    }

    /**
     * Overwrites both fields of the passed object from the row, nulls included, using the same
     * offsets as readRequest.
     */
    private void fillRequest(Cursor cursor, DealAlbumRequest entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "78e6624443c96f750d284e22e2633f0e", 4611686018427387904L, new Class[]{Cursor.class, DealAlbumRequest.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "78e6624443c96f750d284e22e2633f0e", new Class[]{Cursor.class, DealAlbumRequest.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i = offset + 0;
        entity.setId(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)));
        int i2 = offset + 1;
        entity.setLastModified(cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2)));
    }

    /**
     * Writes the row id that SQLite assigned into the entity and returns it. Example: an entity
     * inserted with a null id gets row 7 from SQLite, so j is 7, getId() then returns 7, and 7 is
     * returned as the key.
     */
    private Long keyAfterInsert(DealAlbumRequest entity, long j) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(j)}, this, changeQuickRedirect, false, "aa1966543d3eccf5c8030dbfa8406554", 4611686018427387904L, new Class[]{DealAlbumRequest.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(j)}, this, changeQuickRedirect, false, "aa1966543d3eccf5c8030dbfa8406554", new Class[]{DealAlbumRequest.class, Long.TYPE}, Long.class);
        }
        entity.setId(Long.valueOf(j));
        return Long.valueOf(j);
    }

    /**
     * A null entity yields null. Otherwise this returns the id, which stays null for an entity
     * that was never given an id or inserted.
     */
    private Long keyOf(DealAlbumRequest entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "18497171d943bcd2c7d17318bf6b9eea", 4611686018427387904L, new Class[]{DealAlbumRequest.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "18497171d943bcd2c7d17318bf6b9eea", new Class[]{DealAlbumRequest.class}, Long.class);
        } else if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
