/*
 * Maps CommunityClassify objects to the COMMUNITY_CLASSIFY SQLite table through greenDAO without
 * any primary key, which is why the key type is Void. bindValues writes the five persisted fields
 * into a statement, and the two readEntity methods rebuild or refill an object from a cursor row
 * that starts at a given offset; the CommunityImage field is never stored. Column order must agree
 * across the CREATE TABLE string, the bind indexes, the cursor offsets and
 * CommunityClassifyDao$Properties. Most methods first offer the call to PatchProxy and run their
 * own body only when it is declined.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * With Void as the key type, every key method below returns null, so a row has no identity beyond
 * its column values.
 */
public class CommunityClassifyDao extends AbstractDao<CommunityClassify, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "COMMUNITY_CLASSIFY";

    public CommunityClassifyDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public CommunityClassifyDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, Boolean.valueOf(ifNotExists)}, null, changeQuickRedirect, true)) {
            // ID is an ordinary INTEGER NOT NULL column with no PRIMARY KEY or UNIQUE constraint,
            // so two rows can hold the same id. Every text column is NOT NULL as well.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'COMMUNITY_CLASSIFY' ('NAME' TEXT NOT NULL ,'GROUP_COUNT' INTEGER NOT NULL ,'INTRO' TEXT NOT NULL ,'IMAGE_STR' TEXT NOT NULL ,'ID' INTEGER NOT NULL );");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{db, Boolean.valueOf(ifNotExists)}, null, changeQuickRedirect, true);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, Boolean.valueOf(ifExists)}, null, changeQuickRedirect, true)) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMUNITY_CLASSIFY'");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, Boolean.valueOf(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CommunityClassify entity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            stmt.clearBindings();
            stmt.bindString(1, entity.getName());
            // groupCount is bound as a long and read back with getInt. The stored value always
            // fits in an int, since it comes from an int field.
            stmt.bindLong(2, entity.getGroupCount());
            stmt.bindString(3, entity.getIntro());
            stmt.bindString(4, entity.getImageStr());
            // Bind index 5 is the ID column, the last one in createTable.
            stmt.bindLong(5, entity.getId());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }

    @Override
    public CommunityClassify readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (CommunityClassify) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        // Arguments follow the constructor order name, groupCount, intro, imageStr, id. For
        // example, with offset 2 the name comes from column 2 and the id from column 6. The new
        // object's image stays null.
        return new CommunityClassify(cursor.getString(offset + 0), cursor.getInt(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, CommunityClassify entity, int offset) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            // Refills an existing object in place; its image keeps whatever value it already had.
            entity.setName(cursor.getString(offset + 0));
            entity.setGroupCount(cursor.getInt(offset + 1));
            entity.setIntro(cursor.getString(offset + 2));
            entity.setImageStr(cursor.getString(offset + 3));
            entity.setId(cursor.getLong(offset + 4));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
    }

    @Override
    protected Void updateKeyAfterInsert(CommunityClassify entity, long rowId) {
        // The SQLite row id is discarded because the entity has no key field to store it in.
        return null;
    }

    @Override
    public Void getKey(CommunityClassify entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
