/*
 * Maps Message entities to and from the SQLite table Message through greenDAO's AbstractDao, keyed
 * by a Long that is the table's INTEGER PRIMARY KEY. createTable and dropTable manage the schema,
 * bindValues writes the eight fields into a prepared statement for inserts and updates, and the
 * readKey and readEntity methods rebuild keys or entities from cursor columns starting at an
 * offset. After an insert, updateKeyAfterInsert copies the row id that SQLite assigned back into
 * the entity. The column order in CREATE TABLE, the Property ordinals, the 1-based bind positions
 * and the cursor offsets must stay aligned. Each method except isEntityUpdateable first lets
 * PatchProxy take the call, and when it does the rest of that method's body is skipped.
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

/**
 * DAO for table "Message".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Static hook passed to every PatchProxy.isSupport call here; the static methods pass null as
     * the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "Message";

    /**
     * Properties of entity Message, mapped to their column names.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinal 0 with the true flag marks MsgId as the primary key; it is the column read by
         * readKey.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "MSG_ID");
        /**
         * Uses primitive long.class, which matches the NOT NULL ADD_TIME column and the entity's
         * primitive field.
         */
        public final static Property AddTime = new Property(1, long.class, "addTime", false, "ADD_TIME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        /**
         * Unread and NotShowTip are Integer fields stored in INTEGER columns; they are bound with
         * bindLong and read back with getInt.
         */
        public final static Property Unread = new Property(5, Integer.class, "unread", false, "UNREAD");
        public final static Property NotShowTip = new Property(6, Integer.class, "notShowTip", false, "NOT_SHOW_TIP");
        public final static Property Stid = new Property(7, String.class, "stid", false, "STID");
    }

    /**
     * super must run first, so the PatchProxy check follows it and has nothing after it to skip.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "1c50c9024dc2788c58afc6627cfe2e15", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "1c50c9024dc2788c58afc6627cfe2e15", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean flag reaches PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "85d628f5bbd5a3fe96e257117b3ffba4", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "85d628f5bbd5a3fe96e257117b3ffba4", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true an existing table is kept; with false SQLite reports an error if
        // it already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Message' (" +
                "'MSG_ID' INTEGER PRIMARY KEY ," + // 0: msgId
                "'ADD_TIME' INTEGER NOT NULL ," + // 1: addTime
                "'URL' TEXT," + // 2: url
                "'TITLE' TEXT," + // 3: title
                "'CONTENT' TEXT," + // 4: content
                "'UNREAD' INTEGER," + // 5: unread
                "'NOT_SHOW_TIP' INTEGER," + // 6: notShowTip
                "'STID' TEXT);"); // 7: stid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "336ebdf84b59cb3bce6774aff4663b26", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "336ebdf84b59cb3bce6774aff4663b26", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Message'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Message entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "087c2d6a7071d986cf15ebfbd14b5a46", 4611686018427387904L, new Class[]{SQLiteStatement.class, Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "087c2d6a7071d986cf15ebfbd14b5a46", new Class[]{SQLiteStatement.class, Message.class}, Void.TYPE);
            return;
        }
        // Resets every position to NULL, so fields skipped below because they are null are stored
        // as NULL rather than keeping values from the statement's last use.
        stmt.clearBindings();

        Long msgId = entity.getMsgId();
        // A null msgId is left unbound so that SQLite assigns the id; a non-null one is stored as
        // given.
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
        // Bound without a null check because the field is primitive and the column is NOT NULL; a
        // Message made by the no-argument constructor stores 0.
        stmt.bindLong(2, entity.getAddTime());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        Integer unread = entity.getUnread();
        if (unread != null) {
            // The Integer is unboxed and widened for bindLong; for example, unread 3 is stored as
            // the integer 3.
            stmt.bindLong(6, unread);
        }

        Integer notShowTip = entity.getNotShowTip();
        if (notShowTip != null) {
            stmt.bindLong(7, notShowTip);
        }

        String stid = entity.getStid();
        if (stid != null) {
            stmt.bindString(8, stid);
        }
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "9f696b0dea60f8b4db4d27d72db62770", 4611686018427387904L, new Class[]{Cursor.class, Message.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "9f696b0dea60f8b4db4d27d72db62770", new Class[]{Cursor.class, Message.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites every field of an existing entity in place. With offset 0 the columns read
        // are 0 through 7; with offset 3 they shift to 3 through 10, so a row whose columns follow
        // others can still be read.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check, matching the NOT NULL ADD_TIME column and the primitive setter.
        entity.setAddTime(cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getInt pairs with the bindLong used on insert, since both fields are Integer on the
        // entity.
        entity.setUnread(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setNotShowTip(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "a4b4e02c055996cbacebb89ee06a936d", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "a4b4e02c055996cbacebb89ee06a936d", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        // Reads only the key column at the offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "25200edbee95723d6ef19bb3bfaef75c", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Message.class)) {
            return (Message) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "25200edbee95723d6ef19bb3bfaef75c", new Class[]{Cursor.class, Integer.TYPE}, Message.class);
        }
        // Builds a new entity through the eight-argument constructor, whose argument order equals
        // the column order.
        return new Message(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msgId
                cursor.getLong(offset + 1), // addTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unread
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // notShowTip
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // stid
        );
    }

    @Override
    public Long updateKeyAfterInsert(Message entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, Long.valueOf(rowId)}, this, changeQuickRedirect, false, "327c3cfcb3face3a766e9ccd03cae743", 4611686018427387904L, new Class[]{Message.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, Long.valueOf(rowId)}, this, changeQuickRedirect, false, "327c3cfcb3face3a766e9ccd03cae743", new Class[]{Message.class, Long.TYPE}, Long.class);
        }
        // rowId is the id SQLite gave the inserted row, and because MSG_ID aliases it, storing it
        // keeps the in-memory key equal to the stored one. For example, inserting a Message with a
        // null msgId into a table whose largest id is 41 typically yields rowId 42, and the
        // entity's msgId becomes 42.
        entity.setMsgId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "9c6b0008fd53eeea1f8aff94afddacbc", 4611686018427387904L, new Class[]{Message.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "9c6b0008fd53eeea1f8aff94afddacbc", new Class[]{Message.class}, Long.class);
        }
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing Message objects in place through the
        // readEntity overload that takes an entity.
        return true;
    }

}
