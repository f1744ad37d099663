/*
 * Maps NoticeMessageListItem entities to and from the NOTICE_MESSAGE_LIST_ITEM SQLite table
 * through greenDAO's AbstractDao, keyed by the String id. createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared statement, and readKey and the two
 * readEntity methods read a cursor row back. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices (ordinal + 1) and the cursor offsets (i + ordinal) must stay aligned, so
 * adding or moving a column means changing all four together. Each method other than
 * isEntityUpdateable first asks PatchProxy.isSupport whether a redirect applies and, if so, calls
 * PatchProxy.accessDispatch; outside the constructors, which have already run super, that call
 * replaces the local body.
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

public class NoticeMessageListItemDao extends AbstractDao<NoticeMessageListItem, String> {
    public static final String TABLENAME = "NOTICE_MESSAGE_LIST_ITEM";
    /**
     * Shared by every instance and static method of this class as the redirect argument to each
     * PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors for building queries; the first argument is the ordinal that fixes the
     * bind index and cursor offset, and only Id is flagged as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Numeric fields use primitive types (Long.TYPE, Integer.TYPE), matching their NOT NULL
         * columns, so they are never read or bound as null.
         */
        public static final Property MergeTargetId = new Property(1, Long.TYPE, "mergeTargetId", false, "MERGE_TARGET_ID");
        public static final Property TypeId = new Property(2, Integer.TYPE, "typeId", false, "TYPE_ID");
        public static final Property MsgCount = new Property(3, Integer.TYPE, "msgCount", false, "MSG_COUNT");
        public static final Property UnreadCount = new Property(4, Integer.TYPE, "unreadCount", false, "UNREAD_COUNT");
        public static final Property LatestMsgTime = new Property(5, Long.TYPE, "latestMsgTime", false, "LATEST_MSG_TIME");
        public static final Property PrettyTime = new Property(6, String.class, "prettyTime", false, "PRETTY_TIME");
        public static final Property Title = new Property(7, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public static final Property Uri = new Property(9, String.class, "uri", false, "URI");
        public static final Property SenderStr = new Property(10, String.class, "senderStr", false, "SENDER_STR");
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public NoticeMessageListItemDao(DaoConfig config) {
        super(config);
        // Arguments are packed into an Object array so PatchProxy can forward them; the dispatch
        // runs after super, so the base setup always happens.
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8e2b7fb6ad25bb86b2fd6f933a1f9a00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "8e2b7fb6ad25bb86b2fd6f933a1f9a00");
        }
    }

    public NoticeMessageListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] params = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e02a1ad034b9ec025d01af04aee72e73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e02a1ad034b9ec025d01af04aee72e73");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean z) {
        // The boolean is boxed as Byte 1 or 0 to fit the Object array, and null is passed as the
        // target because the method is static.
        Object[] params = {db, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b0c38487234825b501de361a97dde05a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "b0c38487234825b501de361a97dde05a");
        } else {
            // With z true, IF NOT EXISTS makes a repeat call harmless, while with false a second
            // call fails in SQLite. ID and the five numeric columns are NOT NULL and the five text
            // columns accept NULL, which is why bindValues null-checks only those text fields.
            db.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'NOTICE_MESSAGE_LIST_ITEM' ('ID' TEXT PRIMARY KEY NOT NULL ,'MERGE_TARGET_ID' INTEGER NOT NULL ,'TYPE_ID' INTEGER NOT NULL ,'MSG_COUNT' INTEGER NOT NULL ,'UNREAD_COUNT' INTEGER NOT NULL ,'LATEST_MSG_TIME' INTEGER NOT NULL ,'PRETTY_TIME' TEXT,'TITLE' TEXT,'CONTENT' TEXT,'URI' TEXT,'SENDER_STR' TEXT);");
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean z) {
        Object[] params = {db, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b13513e0aa241778d864fa4cc87bf8dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "b13513e0aa241778d864fa4cc87bf8dd");
            return;
        }
        // With z true, IF EXISTS lets the call succeed when the table is already gone.
        db.execSQL("DROP TABLE " + (z ? "IF EXISTS " : "") + "'NOTICE_MESSAGE_LIST_ITEM'");
    }

    @Override
    public void bindValues(SQLiteStatement statement, NoticeMessageListItem noticeMessageListItem) {
        Object[] params = {statement, noticeMessageListItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "831bae4444c698b4bbe02d7937ec6c4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "831bae4444c698b4bbe02d7937ec6c4e");
            return;
        }
        // The statement can be reused across rows and its slots keep old values until cleared, so
        // clearing first makes each skipped null field below go in as NULL rather than the
        // previous row's string.
        statement.clearBindings();
        // Indices are ordinal + 1 because SQLite bind positions start at 1; id is bound without a
        // null check because its column is the NOT NULL primary key.
        statement.bindString(1, noticeMessageListItem.getId());
        statement.bindLong(2, noticeMessageListItem.getMergeTargetId());
        statement.bindLong(3, noticeMessageListItem.getTypeId());
        statement.bindLong(4, noticeMessageListItem.getMsgCount());
        statement.bindLong(5, noticeMessageListItem.getUnreadCount());
        statement.bindLong(6, noticeMessageListItem.getLatestMsgTime());
        // Optional text fields are bound only when non-null; for example an item whose title is
        // null leaves index 8 unbound, so TITLE is stored as NULL.
        String prettyTime = noticeMessageListItem.getPrettyTime();
        if (prettyTime != null) {
            statement.bindString(7, prettyTime);
        }
        String title = noticeMessageListItem.getTitle();
        if (title != null) {
            statement.bindString(8, title);
        }
        String content = noticeMessageListItem.getContent();
        if (content != null) {
            statement.bindString(9, content);
        }
        String uri = noticeMessageListItem.getUri();
        if (uri != null) {
            statement.bindString(10, uri);
        }
        String senderStr = noticeMessageListItem.getSenderStr();
        if (senderStr != null) {
            statement.bindString(11, senderStr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the first column of the entity's block, read at the caller's offset i.
        return PatchProxy.isSupport(params, this, redirect, false, "f94e6a76c74e457b8c0682dc13d97ded", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "f94e6a76c74e457b8c0682dc13d97ded") : cursor.getString(i + 0);
    }

    @Override
    public NoticeMessageListItem readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "59cf7c0fb47350690487ce224eadc49a", 4611686018427387904L)) {
            return (NoticeMessageListItem) PatchProxy.accessDispatch(params, this, redirect, false, "59cf7c0fb47350690487ce224eadc49a");
        }
        // Values are read in constructor order at i + ordinal: with i = 0 the title comes from
        // column 7, and with i = 2 it comes from column 9. Only the five text columns are tested
        // with isNull because the numeric ones are NOT NULL in the schema.
        return new NoticeMessageListItem(cursor.getString(i + 0), cursor.getLong(i + 1), cursor.getInt(i + 2), cursor.getInt(i + 3), cursor.getInt(i + 4), cursor.getLong(i + 5), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : cursor.getString(i + 9), cursor.isNull(i + 10) ? null : cursor.getString(i + 10));
    }

    @Override
    public void readEntity(Cursor cursor, NoticeMessageListItem noticeMessageListItem, int i) {
        Object[] params = {cursor, noticeMessageListItem, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a1f27e9fc84329a9ceae02430d0814c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a1f27e9fc84329a9ceae02430d0814c2");
            return;
        }
        // Overwrites every field of an existing instance from the same offsets as the constructor
        // path, so an entity can be refreshed without allocating a new one.
        noticeMessageListItem.setId(cursor.getString(i + 0));
        noticeMessageListItem.setMergeTargetId(cursor.getLong(i + 1));
        noticeMessageListItem.setTypeId(cursor.getInt(i + 2));
        noticeMessageListItem.setMsgCount(cursor.getInt(i + 3));
        noticeMessageListItem.setUnreadCount(cursor.getInt(i + 4));
        noticeMessageListItem.setLatestMsgTime(cursor.getLong(i + 5));
        noticeMessageListItem.setPrettyTime(cursor.isNull(i + 6) ? null : cursor.getString(i + 6));
        noticeMessageListItem.setTitle(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        noticeMessageListItem.setContent(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
        noticeMessageListItem.setUri(cursor.isNull(i + 9) ? null : cursor.getString(i + 9));
        noticeMessageListItem.setSenderStr(cursor.isNull(i + 10) ? null : cursor.getString(i + 10));
    }

    @Override
    public String updateKeyAfterInsert(NoticeMessageListItem noticeMessageListItem, long j) {
        Object[] params = {noticeMessageListItem, new Long(j)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The SQLite row id j is ignored because the key is the TEXT id the entity already
        // carries, not the rowid, so the entity's own id is returned.
        return PatchProxy.isSupport(params, this, redirect, false, "36f6a23f2582256e3ba110bdae5f7f1c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "36f6a23f2582256e3ba110bdae5f7f1c") : noticeMessageListItem.getId();
    }

    @Override
    public String getKey(NoticeMessageListItem noticeMessageListItem) {
        Object[] params = {noticeMessageListItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "245e71f5fc67cbc7c293e525d7074cba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "245e71f5fc67cbc7c293e525d7074cba");
        }
        // A null entity yields a null key instead of an exception.
        if (noticeMessageListItem != null) {
            return noticeMessageListItem.getId();
        }
        return null;
    }
}
