/*
 * Maps FestivalAwardList entities to rows of the SQLite table FESTIVAL_AWARD_LIST, keyed by the
 * string KEY column, through greenDAO's AbstractDao. createTable and dropTable manage the schema.
 * bindValues writes the two columns, the readEntity overloads read them back in the same order,
 * and attachEntity hands the session to each entity so its awards can be loaded from
 * FestivalAwardDao. Most methods first check changeQuickRedirect, and when PatchProxy reports
 * support, the call goes through PatchProxy instead of the body below.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FestivalAwardListDao extends AbstractDao<FestivalAwardList, String> {
    public static final String TABLENAME = "FESTIVAL_AWARD_LIST";
    /**
     * Kept for attachEntity. It is null when the one-argument constructor is used.
     */
    private DaoSession daoSession;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean ifNotExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteDatabase, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
            return;
        }
        // KEY is TEXT PRIMARY KEY, so it is not a rowid alias. LAST_MODIFY is nullable in the
        // schema, but this DAO always binds a value for it.
        sQLiteDatabase.execSQL(new StringBuilder().append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("'FESTIVAL_AWARD_LIST' ('KEY' TEXT PRIMARY KEY NOT NULL ,'LAST_MODIFY' INTEGER);").toString());
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteDatabase, new Boolean(ifExists)}, null, changeQuickRedirect, true);
            return;
        }
        sQLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'FESTIVAL_AWARD_LIST'").toString());
    }

    public FestivalAwardListDao(DaoConfig config) {
        super(config);
    }

    public FestivalAwardListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement sQLiteStatement, FestivalAwardList festivalAwardList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sQLiteStatement, festivalAwardList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{sQLiteStatement, festivalAwardList}, this, changeQuickRedirect, false);
            return;
        }
        // Clearing before binding keeps values from a previous use of the reused statement from
        // carrying over.
        sQLiteStatement.clearBindings();
        // Position 1 is KEY, and position 2 is LAST_MODIFY. The key must be non-null, because
        // Android's bindString does not accept null.
        sQLiteStatement.bindString(1, festivalAwardList.getKey());
        // lastModify is a primitive long, so 0 is stored when it was never set.
        sQLiteStatement.bindLong(2, festivalAwardList.getLastModify());
    }

    @Override
    protected void attachEntity(FestivalAwardList festivalAwardList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalAwardList}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{festivalAwardList}, this, changeQuickRedirect, false);
            return;
        }
        super.attachEntity(festivalAwardList);
        // Without this, getAwards on a loaded list would throw DaoException, because daoSession
        // would stay null.
        festivalAwardList.__setDaoSession(this.daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, so with offset 0 it comes from cursor column 0.
        return cursor.getString(offset + 0);
    }

    @Override
    public FestivalAwardList readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (FestivalAwardList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        }
        // The key is read as it is. LAST_MODIFY is read from the next column, which is converted
        // to a primitive long.
        return new FestivalAwardList(cursor.getString(offset + 0), (cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1))).longValue());
    }

    @Override
    public void readEntity(Cursor cursor, FestivalAwardList festivalAwardList, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, festivalAwardList, new Integer(offset)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor, festivalAwardList, new Integer(offset)}, this, changeQuickRedirect, false);
            return;
        }
        Long lastModify = null;
        // Overwrites both fields of an existing instance. Its cached awards list is not touched.
        festivalAwardList.setKey(cursor.getString(offset + 0));
        if (!cursor.isNull(offset + 1)) {
            lastModify = Long.valueOf(cursor.getLong(offset + 1));
        }
        festivalAwardList.setLastModify(lastModify.longValue());
    }

    @Override
    protected String updateKeyAfterInsert(FestivalAwardList festivalAwardList, long rowId) {
        // The key is text, so the SQLite rowId is ignored and the entity's own key is returned as
        // given.
        return festivalAwardList.getKey();
    }

    @Override
    public String getKey(FestivalAwardList festivalAwardList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalAwardList}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{festivalAwardList}, this, changeQuickRedirect, false);
        } else if (festivalAwardList != null) {
            // A null entity gives a null key instead of throwing.
            return festivalAwardList.getKey();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO refresh existing instances in place, using the three-argument readEntity.
        return true;
    }
}
