/*
 * Stores DealPitchHtml entities through greenDAO: createTable and dropTable manage the table,
 * bindValues writes an entity into an insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into a key or entity. Column positions must agree
 * everywhere: Property ordinals 0 to 2, cursor offsets offset + 0 to + 2 and statement bind
 * indexes 1 to 3 all name DID, DATA and LAST_MODIFIED in that order.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DealPitchHtml to table DEAL_PITCH_HTML. DID, the deal id, is the primary key.
 */
public class DealPitchHtmlDao extends AbstractDao<DealPitchHtml, Long> {
    public static final String TABLENAME = "DEAL_PITCH_HTML";

    public static class Properties {
        public static final Property Did = new Property(0, Long.TYPE, "did", true, "DID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public DealPitchHtmlDao(DaoConfig config) {
        super(config);
    }

    public DealPitchHtmlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'DEAL_PITCH_HTML' ('DID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEAL_PITCH_HTML'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DealPitchHtml entity) {
        // Clears earlier values so a reused statement does not carry the previous entity's blob
        // into this row when data is null; an unbound parameter is written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDid());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        // Bind indexes are 1-based, so LAST_MODIFIED, ordinal 2, binds at index 3.
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    protected DealPitchHtml readEntity(Cursor cursor, int offset) {
        // A NULL DATA column becomes a null array and a NULL LAST_MODIFIED becomes 0, so a row
        // stored with no time reads back as 0.
        return new DealPitchHtml(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2));
    }

    @Override
    protected void readEntity(Cursor cursor, DealPitchHtml entity, int offset) {
        entity.setDid(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(DealPitchHtml entity, long rowId) {
        // DID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so the returned
        // row id is the entity's did.
        entity.setDid(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DealPitchHtml entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getDid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
