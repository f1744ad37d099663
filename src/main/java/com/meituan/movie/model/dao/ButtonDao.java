/*
 * Maps Button objects to the BUTTON SQLite table through greenDAO, keyed by a text ID that the
 * caller supplies. createTable and dropTable manage the schema. bindValues writes an entity's six
 * fields into a statement, and readKey and the readEntity methods read them back from a cursor row
 * that starts at a given column offset. Column order must stay the same across the CREATE TABLE
 * string, the bind indexes, the cursor offsets and the ButtonDao$Properties ordinals. Most methods
 * first offer the call to PatchProxy and run their own body only when it is declined.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ButtonDao extends AbstractDao<Button, String> {
    /**
     * When this is set and PatchProxy.isSupport accepts a call, the call is handed to
     * PatchProxy.accessDispatch and the method's own body is skipped; while it is null, each
     * method runs its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "BUTTON";

    public ButtonDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public ButtonDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, Boolean.valueOf(ifNotExists)}, null, changeQuickRedirect, true)) {
            // All six columns are NOT NULL, so a Button with any null string field cannot be
            // stored. Passing ifNotExists as true makes the statement do nothing when the table
            // already exists.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'BUTTON' ('ID' TEXT PRIMARY KEY NOT NULL ,'TITLE' TEXT NOT NULL ,'IMAGE_STR' TEXT NOT NULL ,'DESCRIPTION' TEXT NOT NULL ,'URL' TEXT NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL );");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{db, Boolean.valueOf(ifNotExists)}, null, changeQuickRedirect, true);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{db, Boolean.valueOf(ifExists)}, null, changeQuickRedirect, true)) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BUTTON'");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{db, Boolean.valueOf(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Button entity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            // Clearing first ensures that no value from an earlier use of the statement carries
            // over into this entity's row.
            stmt.clearBindings();
            // Bind indexes are 1-based and follow the createTable column order. Each getter must
            // return non-null, because SQLiteStatement.bindString does not accept null.
            stmt.bindString(1, entity.getId());
            stmt.bindString(2, entity.getTitle());
            stmt.bindString(3, entity.getImageStr());
            stmt.bindString(4, entity.getDescription());
            stmt.bindString(5, entity.getUrl());
            stmt.bindLong(6, entity.getLastModified());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row; offset shifts every read, so the entity's
        // columns can begin anywhere in the cursor.
        return cursor.getString(offset + 0);
    }

    @Override
    public Button readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (Button) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        // Offsets 0 to 5 follow the table's column order. For example, with offset 3 the id is
        // read from column 3, the title from column 4 and lastModified from column 8.
        return new Button(cursor.getString(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Button entity, int offset) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            entity.setId(cursor.getString(offset + 0));
            entity.setTitle(cursor.getString(offset + 1));
            entity.setImageStr(cursor.getString(offset + 2));
            entity.setDescription(cursor.getString(offset + 3));
            entity.setUrl(cursor.getString(offset + 4));
            entity.setLastModified(cursor.getLong(offset + 5));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
    }

    @Override
    protected String updateKeyAfterInsert(Button entity, long rowId) {
        // The SQLite row id is ignored, because the key is the text ID already set on the entity
        // before insertion, so that ID is returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(Button entity) {
        // A null entity yields a null key rather than an exception.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
        } else if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
