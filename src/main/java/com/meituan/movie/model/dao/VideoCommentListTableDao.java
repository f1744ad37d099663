/*
 * Stores VideoCommentListTable entities in a SQLite table with a text primary key, an optional
 * blob and a non-null timestamp. createTable and dropTable run the DDL. bindValues, readKey and
 * both readEntity overloads move values between entity and statement or cursor by position, always
 * in the order key, data, lastModified. That order must match the Properties ordinals and the
 * CREATE TABLE column list. Every method first asks PatchProxy for a redirect and, when one
 * exists, hands over the call and returns its result instead of running the body.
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
 * DAO for table "VIDEO_COMMENT_LIST_TABLE".
 */
public class VideoCommentListTableDao extends AbstractDao<VideoCommentListTable, String> {
    /**
     * Static redirect handle passed to every PatchProxy check in this class; the nested Properties
     * class has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "VIDEO_COMMENT_LIST_TABLE";

    /**
     * Properties of entity VideoCommentListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name. Ordinals 0 to 2 are the column positions that readKey and readEntity add to the
         * offset.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public final static Property LastModified = new Property(2, long.class, "lastModified", false, "LAST_MODIFIED");
    }


    public VideoCommentListTableDao(DaoConfig config) {
        super(config);
        // Java requires super to run first, so the redirect check can only follow the base setup;
        // nothing comes after it to skip.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "f0948d6aec3acff80e141c7c9b97fc88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "f0948d6aec3acff80e141c7c9b97fc88");
        }
    }

    public VideoCommentListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "464e3e46dc6e168698d90a65a9b90f44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "464e3e46dc6e168698d90a65a9b90f44");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "a582dabf89851ab9d8ccf223353fceac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "a582dabf89851ab9d8ccf223353fceac");
            return;
        }
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // 'VIDEO_COMMENT_LIST_TABLE' (...), so a second call on the same database does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO_COMMENT_LIST_TABLE' (" +
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'DATA' BLOB," + // 1: data
                "'LAST_MODIFIED' INTEGER NOT NULL );"); // 2: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "6f26329e929d861aeab257d926174189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "6f26329e929d861aeab257d926174189");
            return;
        }
        // Without IF EXISTS, execSQL throws an SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO_COMMENT_LIST_TABLE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, VideoCommentListTable entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "de62da8e1061f347a213814ee2ffdd1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "de62da8e1061f347a213814ee2ffdd1e");
            return;
        }
        // Bindings persist on a reused statement, so clearing first ensures that a null data
        // leaves parameter 2 as NULL rather than the previous entity's blob.
        stmt.clearBindings();

        // Statement parameters are 1-based while Property ordinals are 0-based, so ordinal 0 goes
        // to parameter 1. Android's bindString rejects null, so the key must be set before any
        // insert, as the NOT NULL primary key also demands.
        stmt.bindString(1, entity.getKey());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getLastModified());
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "9a5a9749407977a03625b8783b054376", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "9a5a9749407977a03625b8783b054376");
        }
        // offset is the cursor index of this entity's first column, so with offset 4 the key comes
        // from column 4.
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VideoCommentListTable readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "b7b4832d4b3cee9b5748eaa35c8103db", 4611686018427387904L)) {
            return (VideoCommentListTable) PatchProxy.accessDispatch(new Object[]{cursor, offset}, this, changeQuickRedirect, false, "b7b4832d4b3cee9b5748eaa35c8103db");
        }
        // Reads columns offset, offset+1 and offset+2; with offset 0 that is key, data and
        // lastModified from columns 0, 1 and 2. An SQL NULL in DATA is caught by isNull and
        // becomes a null array, while the NOT NULL timestamp is read directly as a long.
        return new VideoCommentListTable(
                cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
                cursor.getLong(offset + 2) // lastModified
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VideoCommentListTable entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c9724436d6fc1e94206d169e0f3e8111", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "c9724436d6fc1e94206d169e0f3e8111");
            return;
        }
        // Overwrites an existing instance through its setters, using the same positions and null
        // handling as the two-argument readEntity.
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    public String updateKeyAfterInsert(VideoCommentListTable entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "eccc587d47ac23fd144a30a519cbb66d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "eccc587d47ac23fd144a30a519cbb66d");
        }
        // The key is a caller-supplied string, so the SQLite rowId from the insert is ignored and
        // the entity's own key is returned unchanged.
        return entity.getKey();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(VideoCommentListTable entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "19adef9ac9e104a0ae272dd8df72c788", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "19adef9ac9e104a0ae272dd8df72c788");
        }
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true declares that an existing entity can be refreshed in place, which the
        // setter-based readEntity overload provides.
        return true;
    }

}
