/*
 * Maps NowChatList entities to the five-column NOW_CHAT_LIST table for greenDAO's AbstractDao,
 * using one column order throughout: Properties ordinals 0 to 4, the CREATE TABLE list, bind
 * indexes 1 to 5 and cursor offsets 0 to 4. Inserts bind an entity with bindValues, after which
 * updateKeyAfterInsert writes the new rowid into its id. Reads go through readKey and readEntity.
 * The DAO also keeps the session it was built with and hands it to each entity passed to
 * attachEntity.
 */
package com.belvevex.live.app.sdk.room.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvevex.live.app.sdk.room.green.NowChatList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOW_CHAT_LIST": the NowChatList rows of the live module's chat database, as greenDAO's
 * generator writes it.
 */
public class NowChatListDao extends AbstractDao<NowChatList, Long> {

    public static final String TABLENAME = "NOW_CHAT_LIST";

    /**
     * Properties of entity NowChatList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind index n + 1 and cursor column offset + n. For example MsgId, ordinal
         * 4, binds at 5 and reads at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SelfId = new Property(1, long.class, "selfId", false, "SELF_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Number = new Property(3, int.class, "number", false, "NUMBER");
        public final static Property MsgId = new Property(4, long.class, "msgId", false, "MSG_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public NowChatListDao(DaoConfig config) {
        super(config);
    }

    public NowChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is NOT NULL, which is why bindValues binds all four without
        // conditions and readEntity reads them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"NOW_CHAT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SELF_ID\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"NUMBER\" INTEGER NOT NULL," +
                "\"MSG_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOW_CHAT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NowChatList entity) {
        // Clears the previous entity's bindings so that a null id binds as NULL and SQLite assigns
        // the rowid.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.selfId);
        stmt.bindLong(3, entity.userId);
        // The int number is widened to long for binding and read back with getInt.
        stmt.bindLong(4, entity.number);
        stmt.bindLong(5, entity.msgId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NowChatList entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.selfId);
        stmt.bindLong(3, entity.userId);
        stmt.bindLong(4, entity.number);
        stmt.bindLong(5, entity.msgId);
    }

    @Override
    protected final void attachEntity(NowChatList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NowChatList readEntity(Cursor cursor, int offset) {
        NowChatList entity = new NowChatList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NowChatList entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.selfId = cursor.getLong(offset + 1);
        entity.userId = cursor.getLong(offset + 2);
        entity.number = cursor.getInt(offset + 3);
        entity.msgId = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(NowChatList entity, long rowId) {
        // Receives the rowid SQLite assigned on insert and stores it as the entity's id, so hasKey
        // is true afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(NowChatList entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NowChatList entity) {
        // Tested on the id alone: an entity counts as keyed once it has been inserted or read
        // back.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
