/*
 * Maps MSG entities to and from the four-column MSG table for greenDAO's AbstractDao. bindValues
 * writes an entity into an insert or update statement, readKey and readEntity read a cursor row
 * back, and updateKeyAfterInsert stores the rowid SQLite assigns. Column order is one shared
 * contract: the Properties ordinals 0 to 3, the CREATE TABLE column list, the 1-based bind indexes
 * and the cursor offsets all follow it. A new or moved column must therefore change all four
 * together.
 */
package com.belvevex.live.app.sdk.room.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvevex.live.app.sdk.room.green.MSG;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG": the MSG rows of the live module's chat database, as greenDAO's
 * generator writes it.
 */
public class MSGDao extends AbstractDao<MSG, Long> {

    public static final String TABLENAME = "MSG";

    /**
     * Properties of entity MSG.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position. Id, ordinal 0, is bind index 1 and cursor column
         * offset + 0; Date, ordinal 3, is bind index 4 and offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SenderID = new Property(1, long.class, "senderID", false, "SENDER_ID");
        public final static Property ReceiverID = new Property(2, long.class, "receiverID", false, "RECEIVER_ID");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }

    public MSGDao(DaoConfig config) {
        super(config);
    }

    public MSGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, SQLite rejects the statement if the table already exists.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, and DATE is the only
        // column that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SENDER_ID\" INTEGER NOT NULL," +
                "\"RECEIVER_ID\" INTEGER NOT NULL," +
                "\"DATE\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MSG entity) {
        // Statements are reused, so old bindings are cleared first. Otherwise a null id or date
        // would leave the previous entity's value bound instead of NULL.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid and
        // updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.senderID);
        stmt.bindLong(3, entity.receiverID);
        java.util.Date date = entity.date;
        if (date != null) {
            // The date is stored as epoch milliseconds, and readEntity reads it back as new
            // Date(millis).
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MSG entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.senderID);
        stmt.bindLong(3, entity.receiverID);
        java.util.Date date = entity.date;
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MSG readEntity(Cursor cursor, int offset) {
        MSG entity = new MSG();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MSG entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // SENDER_ID and RECEIVER_ID are NOT NULL, so they are read without an isNull check.
        entity.senderID = cursor.getLong(offset + 1);
        entity.receiverID = cursor.getLong(offset + 2);
        entity.date = cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MSG entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MSG entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MSG entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
