/*
 * Stores RecommendTopic entities in the RECOMMEND_TOPIC SQLite table through greenDAO's
 * AbstractDao, with the entity's own String key as primary key. The layout is four columns: KEY, a
 * nullable DATA blob, LAST_MODIFIED and HAS_MORE. bindValues writes those columns into statement
 * parameters 1 to 4, and both readEntity overloads read them back from cursor positions offset to
 * offset + 3. Most methods check changeQuickRedirect through PatchProxy.isSupport and, when it
 * applies, return PatchProxy's result instead of running their own body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendTopicDao extends AbstractDao<RecommendTopic, String> {
    public static final String TABLENAME = "RECOMMEND_TOPIC";
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendTopicDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public RecommendTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // If ifNotExists is false and the table is already present, SQLite reports an error.
            // Every column except DATA is NOT NULL, and booleans are kept as 0 or 1.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'RECOMMEND_TOPIC' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            // If ifExists is false, dropping a table that is not there makes SQLite report an
            // error.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_TOPIC'");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendTopic entity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            // Without clearBindings, a statement reused after an entity with data would still
            // carry that blob at parameter 2 when the next entity's data is null.
            stmt.clearBindings();
            // A null key cannot be stored: KEY is NOT NULL, and Android's bindString throws on
            // null.
            stmt.bindString(1, entity.getKey());
            byte[] data = entity.getData();
            if (data != null) {
                stmt.bindBlob(2, data);
            }
            stmt.bindLong(3, entity.getLastModified());
            // true is written as 1 and false as 0; readEntity treats any non-zero value as true.
            stmt.bindLong(4, entity.getHasMore() ? 1 : 0);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block, at offset itself.
        return cursor.getString(offset + 0);
    }

    @Override
    public RecommendTopic readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (RecommendTopic) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        String key = cursor.getString(offset + 0);
        // A NULL DATA column is turned into a null array by the isNull check instead of being
        // passed to getBlob.
        byte[] data = cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1);
        // Column offset + 2 is LAST_MODIFIED and offset + 3 is HAS_MORE. A stored 0 gives hasMore
        // false, and 1 gives true.
        return new RecommendTopic(key, data, cursor.getLong(offset + 2), cursor.getShort(offset + 3) != (short) 0);
    }

    @Override
    public void readEntity(Cursor cursor, RecommendTopic entity, int offset) {
        // hasMore defaults to true and becomes false only when HAS_MORE reads 0, so the in-place
        // read matches the constructor path.
        boolean hasMore = true;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            entity.setKey(cursor.getString(offset + 0));
            entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
            entity.setLastModified(cursor.getLong(offset + 2));
            if (cursor.getShort(offset + 3) == (short) 0) {
                hasMore = false;
            }
            entity.setHasMore(hasMore);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
    }

    @Override
    protected String updateKeyAfterInsert(RecommendTopic entity, long rowId) {
        // The key comes from the entity itself, so the SQLite row id returned by the insert is not
        // used.
        return entity.getKey();
    }

    @Override
    public String getKey(RecommendTopic entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
        }
        // Returns null for a null entity rather than throwing.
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
