/*
 * Persists Topiclist entities in the TOPICLIST SQLite table using greenDAO's AbstractDao, with a
 * String primary key. The table schema matches TopicCommentListDao column for column (KEY, DATA,
 * LAST_MODIFIED, HAS_MORE); only the table and entity types differ. The column order ties together
 * the Properties ordinals, the CREATE TABLE text, the statement parameters 1 to 4 and the cursor
 * offsets i+0 to i+3. Every method apart from isEntityUpdateable runs the PatchProxy check first
 * and, when a redirect applies, returns through accessDispatch instead of running its own body.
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

public class TopiclistDao extends AbstractDao<Topiclist, String> {
    /**
     * Static redirect shared by all instances and read by every patch check below; it is null
     * unless code outside this class sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first argument of each Property is its ordinal, equal to the 0-based cursor offset read
     * in readEntity. Only Key has the primary-key flag, the fourth argument, set to true.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * Primitive long, so never null; createTable declares LAST_MODIFIED NOT NULL to match.
         */
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * Stored as an INTEGER 1 or 0, never as a SQL boolean.
         */
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
    }

    /**
     * Must stay equal to the quoted 'TOPICLIST' in createTable and dropTable.
     */
    public static final String TABLENAME = "TOPICLIST";

    @Override
    public boolean isEntityUpdateable() {
        // Reports to AbstractDao that Topiclist entities can be updated.
        return true;
    }

    public TopiclistDao(DaoConfig config) {
        super(config);
        // The patch check comes after super(config) because Java requires the super call first, so
        // a redirect runs in addition to construction, not instead of it.
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ae374608822fe7e1a528b650c0638497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ae374608822fe7e1a528b650c0638497");
        }
    }

    /**
     * Variant that also gives AbstractDao the owning session.
     */
    public TopiclistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "413be78905ee758d4edec609e39a2a04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "413be78905ee758d4edec609e39a2a04");
        }
    }

    /**
     * Uses a null target because the method is static. For example, ifNotExists=false produces
     * CREATE TABLE 'TOPICLIST' (...), which fails if the table already exists; true adds IF NOT
     * EXISTS and makes a repeat call harmless.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e0f39814ffc374931b8285efd8e91f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "e0f39814ffc374931b8285efd8e91f22");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // KEY is TEXT PRIMARY KEY NOT NULL. DATA is a BLOB and the only nullable column. The last
        // two columns are NOT NULL integers.
        sb.append("'TOPICLIST' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * ifExists=true adds IF EXISTS, so dropping a missing table does nothing instead of raising an
     * error.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a0f131b01910d3523545a71e7666962a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "a0f131b01910d3523545a71e7666962a");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'TOPICLIST'");
        database.execSQL(sb.toString());
    }

    /**
     * Fills parameters 1 to 4 of a prepared statement from one entity, in table column order.
     */
    @Override
    public void bindValues(SQLiteStatement statement, Topiclist topiclist) {
        Object[] args = {statement, topiclist};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "69b32fb2ce77c45304d61183a4ea4607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "69b32fb2ce77c45304d61183a4ea4607");
            return;
        }
        // Clearing comes first so that, when data is null and parameter 2 is left unbound, it goes
        // in as NULL instead of keeping a blob from an earlier entity.
        statement.clearBindings();
        // getKey() must not return null, because bindString does not accept null.
        statement.bindString(1, topiclist.getKey());
        byte[] data = topiclist.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, topiclist.getLastModified());
        // The boolean becomes 1 for true and 0 for false.
        statement.bindLong(4, topiclist.getHasMore() ? 1 : 0);
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2ba3c1c30c1f35f58e8e8304952d1d6b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "2ba3c1c30c1f35f58e8e8304952d1d6b");
        }
        // i is the offset of this entity's first column, so the key is read at i+0.
        return cursor.getString(i + 0);
    }

    @Override
    public Topiclist readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "06bb3a559ff8b71be531403aa998b7a1", 4611686018427387904L)) {
            return (Topiclist) PatchProxy.accessDispatch(args, this, redirect, false, "06bb3a559ff8b71be531403aa998b7a1");
        }
        // Reads the four columns at i to i+3; for example, with i=0 hasMore is column 3. A NULL
        // DATA becomes null, and hasMore is true for any nonzero short.
        return new Topiclist(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Topiclist topiclist, int i) {
        Object[] args = {cursor, topiclist, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "75e584e5ed330bb69ad8bfd595d098ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75e584e5ed330bb69ad8bfd595d098ab");
            return;
        }
        topiclist.setKey(cursor.getString(i + 0));
        topiclist.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        topiclist.setLastModified(cursor.getLong(i + 2));
        topiclist.setHasMore(cursor.getShort(i + 3) != 0);
    }

    @Override
    public String updateKeyAfterInsert(Topiclist topiclist, long rowId) {
        Object[] args = {topiclist, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f201597df9befb3a12ffd314d156d6c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "f201597df9befb3a12ffd314d156d6c6");
        }
        // The key is a String the entity already holds, so the SQLite rowId is not used.
        return topiclist.getKey();
    }

    @Override
    public String getKey(Topiclist topiclist) {
        Object[] args = {topiclist};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4ba4681ffb186325586297f794b4885", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c4ba4681ffb186325586297f794b4885");
        } else if (topiclist != null) {
            return topiclist.getKey();
        } else {
            return null;
        }
    }
}
