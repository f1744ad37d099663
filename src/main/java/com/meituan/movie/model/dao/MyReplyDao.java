/*
 * Maps MyReply entities to rows of the MY_REPLY SQLite table for greenDAO's AbstractDao, keyed by
 * a String column rather than a generated row id. createTable and dropTable issue the DDL, and
 * bindValues writes an entity into a statement's 1-based parameters. The two readEntity overloads
 * rebuild an entity from cursor columns offset through offset + 4, in the same order as the
 * Properties ordinals. Most methods first ask PatchProxy.isSupport whether changeQuickRedirect
 * should take the call and, if so, return what PatchProxy gives instead.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyReplyDao extends AbstractDao<MyReply, String> {
    public static final String TABLENAME = "MY_REPLY";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyReplyDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public MyReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // With ifNotExists false, SQLite fails if the table already exists. HAS_MORE stores
            // the boolean as an INTEGER 0 or 1, and only DATA may be NULL.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MY_REPLY' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'TOTAL' INTEGER NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_REPLY'");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MyReply entity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            // Clearing first matters because a null data array leaves parameter 2 unbound, so it
            // must be NULL rather than a value left from an earlier binding.
            stmt.clearBindings();
            // The key must be non-null: the column is NOT NULL, and Android's bindString rejects a
            // null value.
            stmt.bindString(1, entity.getKey());
            byte[] data = entity.getData();
            if (data != null) {
                stmt.bindBlob(2, data);
            }
            // Parameter numbers are 1-based, so each is its Properties ordinal plus one; for
            // example TOTAL, ordinal 2, binds at 3.
            stmt.bindLong(3, (long) entity.getTotal());
            stmt.bindLong(4, entity.getLastModified());
            stmt.bindLong(5, entity.getHasMore() ? 1 : 0);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset within the
        // cursor row.
        return cursor.getString(offset + 0);
    }

    @Override
    public MyReply readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (MyReply) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        String key = cursor.getString(offset + 0);
        // isNull is checked so that a NULL DATA column comes back as a null array.
        byte[] data = cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1);
        // Any non-zero HAS_MORE reads back as true: 1 gives true and 0 gives false, matching how
        // bindValues wrote it.
        return new MyReply(key, data, cursor.getInt(offset + 2), cursor.getLong(offset + 3), cursor.getShort(offset + 4) != (short) 0);
    }

    @Override
    public void readEntity(Cursor cursor, MyReply entity, int offset) {
        // hasMore starts true and is cleared only when column offset + 4 holds 0, giving the same
        // result as the other readEntity.
        boolean hasMore = true;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            entity.setKey(cursor.getString(offset + 0));
            entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
            entity.setTotal(cursor.getInt(offset + 2));
            entity.setLastModified(cursor.getLong(offset + 3));
            if (cursor.getShort(offset + 4) == (short) 0) {
                hasMore = false;
            }
            entity.setHasMore(hasMore);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
    }

    @Override
    protected String updateKeyAfterInsert(MyReply entity, long rowId) {
        // The row id is ignored because the entity's String key is its identity, so inserting does
        // not assign a new key.
        return entity.getKey();
    }

    @Override
    public String getKey(MyReply entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
        }
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getKey();
        }
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
