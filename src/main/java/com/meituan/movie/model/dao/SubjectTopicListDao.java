/*
 * Maps SubjectTopicList entities to the SUBJECT_TOPIC_LIST table through greenDAO's AbstractDao.
 * Each row holds a String key supplied by the caller, an optional byte blob and a modification
 * time. createTable and dropTable manage the schema. bindValues writes the three fields at
 * statement indexes 1 to 3, and readKey and the readEntity overloads read them back from cursor
 * offsets i to i + 2. Calls are redirected through changeQuickRedirect in the same way as in
 * SeatOrderDao.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubjectTopicListDao extends AbstractDao<SubjectTopicList, String> {
    public static final String TABLENAME = "SUBJECT_TOPIC_LIST";
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubjectTopicListDao(DaoConfig config) {
        super(config);
    }

    public SubjectTopicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // KEY is TEXT PRIMARY KEY NOT NULL, so every row needs a distinct, non-null key taken
            // from the entity. DATA is the only nullable column.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'SUBJECT_TOPIC_LIST' (" + "'KEY' TEXT PRIMARY KEY NOT NULL ," + "'DATA' BLOB," + "'LAST_MODIFIED' INTEGER NOT NULL );");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            database.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'SUBJECT_TOPIC_LIST'").toString());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement statement, SubjectTopicList subjectTopicList) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{statement, subjectTopicList}, this, changeQuickRedirect, false)) {
            statement.clearBindings();
            statement.bindString(1, subjectTopicList.getKey());
            byte[] data = subjectTopicList.getData();
            if (data != null) {
                statement.bindBlob(2, data);
            }
            statement.bindLong(3, subjectTopicList.getLastModified());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{statement, subjectTopicList}, this, changeQuickRedirect, false);
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        return cursor.getString(i + 0);
    }

    @Override
    public SubjectTopicList readEntity(Cursor cursor, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false)) {
            return (SubjectTopicList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false);
        }
        return new SubjectTopicList(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, SubjectTopicList subjectTopicList, int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, subjectTopicList, new Integer(i)}, this, changeQuickRedirect, false)) {
            subjectTopicList.setKey(cursor.getString(i + 0));
            subjectTopicList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
            subjectTopicList.setLastModified(cursor.getLong(i + 2));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, subjectTopicList, new Integer(i)}, this, changeQuickRedirect, false);
    }

    @Override
    protected String updateKeyAfterInsert(SubjectTopicList subjectTopicList, long rowId) {
        return subjectTopicList.getKey();
    }

    @Override
    public String getKey(SubjectTopicList subjectTopicList) {
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{subjectTopicList}, this, changeQuickRedirect, false)) ? subjectTopicList != null ? subjectTopicList.getKey() : null : (String) PatchProxy.accessDispatch(new Object[]{subjectTopicList}, this, changeQuickRedirect, false);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
