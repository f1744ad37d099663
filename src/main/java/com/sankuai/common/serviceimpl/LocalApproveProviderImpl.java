/*
 * Stores approve flags for each user and approve counts for each item in a local SQLite database,
 * keyed by an item id (commonId) and a type string. init must run before anything else: it builds
 * the DaoManager from a DaoOpenHelper that receives this object as its table provider, and it
 * loads the login session that supplies the user id for flag rows. Each write first checks whether
 * a matching row exists, then either updates that row or inserts a new one. The database is closed
 * through the DaoManager in finally or after a batch loop, and exceptions thrown during the
 * database work become a false or zero result.
 */
package com.sankuai.common.serviceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarevel.android.dao.DaoManager;
import com.drarevel.android.dao.DaoOpenHelper;
import com.drarevel.android.dao.DatabaseTableProvider;
import com.drarevel.android.service.approve.IApproveDataProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;

/**
 * Acts as the DatabaseTableProvider that supplies the schema, name and version, and as the
 * IApproveDataProvider whose read and write methods the rest of the app calls.
 */
public class LocalApproveProviderImpl implements DatabaseTableProvider, IApproveDataProvider {

    /**
     * Every method except getDatabaseVersion checks this first. When PatchProxy.isSupport accepts
     * the call, PatchProxy.accessDispatch handles it and its result is returned without running
     * the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = LocalApproveProviderImpl.class.getSimpleName();

    /**
     * Returned by getDatabaseName and getDatabaseVersion below.
     */
    public static final String DATABASE_NAME = "approve.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Flag rows hold one isApprove value per user, item and type. Count rows hold one total per
     * item and type and have no user column.
     */
    public static final String TABLE_IS_APPROVE = "table_is_approve";
    public static final String TABLE_APPROVE_COUNT = "table_approve_count";

    public static final String COLUMN_USER_ID = "userId";

    public static final String COLUMN_COMMON_ID = "commonId";

    public static final String COLUMN_IS_APPROVE = "isApprove";

    public static final String COLUMN_APPROVE_COUNT = "approveCount";

    public static final String COLUMN_TYPE = "type";

    /**
     * Neither table declares a unique key on its lookup columns, so only the existence checks in
     * the write methods decide between update and insert. "if not exists" lets createTable run
     * against a database that already holds the tables.
     */
    public static final String CREATE_isApprove = "create table if not exists " + TABLE_IS_APPROVE + " (Id integer primary key autoincrement, " + COLUMN_USER_ID + " integer, " + COLUMN_COMMON_ID + " integer, " + COLUMN_TYPE + " text, " + COLUMN_IS_APPROVE + " integer)";
    /**
     * "IF EXISTS" lets deleteTable run even when the table was never created.
     */
    public static final String DELETE_IS_APPROVE = "DROP TABLE IF EXISTS " + TABLE_IS_APPROVE;

    public static final String CREATE_COUNT = "create table if not exists " + TABLE_APPROVE_COUNT + " (Id integer primary key autoincrement, " + COLUMN_COMMON_ID + " integer, " + COLUMN_TYPE + " text, " + COLUMN_APPROVE_COUNT + " integer)";
    public static final String DELETE_APPROVE_COUNT = "DROP TABLE IF EXISTS " + TABLE_APPROVE_COUNT;

    /**
     * Both fields stay null until init runs. Every data method uses drarevelDaoManager, and the
     * flag methods also call iLoginSession.getUserId().
     */
    public ILoginSession iLoginSession;
    public DaoManager drarevelDaoManager;

    @Override
    public void createTable(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "b1e08c79393405b586a9d902ce82ae4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "b1e08c79393405b586a9d902ce82ae4e");
            return;
        }

        // Both tables are created in one call, and neither refers to the other, so their order
        // does not matter.
        db.execSQL(CREATE_isApprove);
        db.execSQL(CREATE_COUNT);
    }

    @Override
    public void deleteTable(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "a3ec8f5547836d13d28da5d3ddd52592", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "a3ec8f5547836d13d28da5d3ddd52592");
            return;
        }
        db.execSQL(DELETE_IS_APPROVE);
        db.execSQL(DELETE_APPROVE_COUNT);
    }

    /**
     * Returns true only when the current user's row for this item and type exists and its
     * isApprove column is 1. A missing row, a 0 flag or an exception inside the try all leave the
     * default of false. The finally block closes the cursor if one was opened, then closes the
     * database.
     */
    @Override
    public boolean getMyApproveState(long commonId, String type) {
        if (PatchProxy.isSupport(new Object[]{commonId, type}, this, changeQuickRedirect, false, "575358a36cde0bc3f2455edec0f8cc87", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{commonId, type}, this, changeQuickRedirect, false, "575358a36cde0bc3f2455edec0f8cc87");
        }
        boolean isApprove = false;
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("select * from " + TABLE_IS_APPROVE + " where " + COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + "= ?", new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type});
            // Only the first matching row is read. The column is looked up by name because the
            // query selects every column.
            if (c.moveToFirst() && 1 == c.getInt(c.getColumnIndex(COLUMN_IS_APPROVE))) {
                isApprove = true;
            }
        } catch (Exception e) {
            new StringBuilder("approve error: ").append(e.toString());
        } finally {
            if (c != null){
                c.close();
            }
            drarevelDaoManager.closeDatabase();
        }
        return isApprove;
    }

    /**
     * Asks the cursor how many rows match instead of reading them, so any count above zero means a
     * row is present. Exceptions pass to the caller, whose catch turns them into a false result.
     * Closing the database is left to the caller's finally block or to the close at the end of its
     * loop.
     */
    private boolean isApproveStatusExist(String type, long commonId) throws Exception {
        if (PatchProxy.isSupport(new Object[]{type, commonId}, this, changeQuickRedirect, false, "d1e191026ab6a0c85734a4233fdb8cd1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{type, commonId}, this, changeQuickRedirect, false, "d1e191026ab6a0c85734a4233fdb8cd1");
        }
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        Cursor c = db.rawQuery("select * from " + TABLE_IS_APPROVE + " where " + COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and  " + COLUMN_TYPE + "= ?", new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type});
        boolean isExist = false;
        if (c.getCount() > 0) {
            isExist = true;
        }
        c.close();
        return isExist;
    }

    /**
     * Writes the current user's flag for this item and type. An existing row has only its
     * isApprove column updated. Otherwise a row with the user id, type, item id and flag is
     * inserted. The result is true when the write call does not return -1, and false when the
     * check or the write throws.
     */
    @Override
    public boolean setMyApproveState(long commonId, boolean isApprove, String type) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0 instead of a Boolean.
        if (PatchProxy.isSupport(new Object[]{commonId, Byte.valueOf(isApprove ? (byte) 1 : (byte) 0), type}, this, changeQuickRedirect, false, "42d4250a80a953e0d9ebcfd0c7bf4704", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{commonId, Byte.valueOf(isApprove ? (byte) 1 : (byte) 0), type}, this, changeQuickRedirect, false, "42d4250a80a953e0d9ebcfd0c7bf4704");
        }
        boolean success = false;
        try {
            if (isApproveStatusExist(type, commonId)) {
                SQLiteDatabase updateStatusDb = drarevelDaoManager.openWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_IS_APPROVE, isApprove ? 1 : 0);
                if (updateStatusDb.update(TABLE_IS_APPROVE, cv, COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + "= ?", new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type}) == -1) {

                } else {
                    success = true;
                }
            } else {
                SQLiteDatabase insertStatusDb = drarevelDaoManager.openWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_USER_ID, iLoginSession.getUserId());
                cv.put(COLUMN_TYPE, type);
                cv.put(COLUMN_COMMON_ID, commonId);
                cv.put(COLUMN_IS_APPROVE, isApprove ? 1 : 0);
                if (insertStatusDb.insert(TABLE_IS_APPROVE, null, cv) == -1) {

                } else {
                    success = true;
                }
            }
        } catch (Exception e) {
            new StringBuilder("save approve status error: ").append(e.toString());
        } finally {
            drarevelDaoManager.closeDatabase();
        }

        return success;
    }

    /**
     * Runs the same update-or-insert as setMyApproveState for each entry, which maps an item id to
     * a flag, all under one type. The result starts true, so an empty map returns true. Once any
     * entry throws or returns -1, the result stays false, but the existence check still runs for
     * every remaining entry.
     */
    @Override
    public boolean setMyApproveStates(Map<Long, Boolean> map, String type) {
        if (PatchProxy.isSupport(new Object[]{map, type}, this, changeQuickRedirect, false, "68f6fb148402f9ab121f0be63c342553", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{map, type}, this, changeQuickRedirect, false, "68f6fb148402f9ab121f0be63c342553");
        }
        boolean success = true;
        Iterator<Map.Entry<Long, Boolean>> iterator = map.entrySet().iterator();
        // One ContentValues is reused for every entry. Clearing it at the top of each pass removes
        // the user, type and item columns that an earlier insert added, so an update sets only
        // isApprove.
        ContentValues cv = new ContentValues();
        // after the first failure no further rows are written
        while (iterator.hasNext()) {
            cv.clear();
            Map.Entry<Long, Boolean> entry = iterator.next();
            Long commonId = entry.getKey();
            Boolean isApprove = entry.getValue();
            cv.put(COLUMN_IS_APPROVE, isApprove ? 1 : 0);
            try {
                if (isApproveStatusExist(type, commonId)) {
                    SQLiteDatabase updateStatusDb = drarevelDaoManager.openWritableDatabase();
                    if (success && updateStatusDb.update(TABLE_IS_APPROVE, cv, COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type}) == -1) {
                        success = false;
                    }
                } else {
                    cv.put(COLUMN_USER_ID, iLoginSession.getUserId());
                    cv.put(COLUMN_TYPE, type);
                    cv.put(COLUMN_COMMON_ID, commonId);
                    SQLiteDatabase insertStatusDb = drarevelDaoManager.openWritableDatabase();
                    if (success && insertStatusDb.insert(TABLE_IS_APPROVE, null, cv) == -1) {
                        success = false;
                    }
                }
            } catch (Exception e) {
                new StringBuilder("save approve status map error: ").append(e.toString());
                success = false;
            }
        }
        // The database is closed once after the loop rather than once per entry. This also happens
        // when the map is empty.
        drarevelDaoManager.closeDatabase();
        return success;
    }

    /**
     * Returns the stored count for this item and type, plus one if the current user's flag is 1.
     * For example, a stored 5 gives 6 when the flag is 1 and 5 when it is 0. With no count row,
     * the result is 0 whatever the flag is, and an exception before the count is read also gives
     * 0.
     */
    @Override
    public int getApproveNum(long commonId, String type) {
        if (PatchProxy.isSupport(new Object[]{commonId, type}, this, changeQuickRedirect, false, "d43aa039291e7848eb88e123c96e6617", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{commonId, type}, this, changeQuickRedirect, false, "d43aa039291e7848eb88e123c96e6617");
        }
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        int number = 0;
        Cursor c = null;
        try {
            c = db.rawQuery("select * from " + TABLE_APPROVE_COUNT + " where " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(commonId), type});
            if (c.moveToFirst()) {
                number = c.getInt(c.getColumnIndex(COLUMN_APPROVE_COUNT));
                // The flag comes from getMyApproveState, which queries the flag table with the
                // logged-in user's id and opens and closes the database on its own.
                number = number + (this.getMyApproveState(commonId, type) ? 1 : 0);
            }
        } catch (Exception e) {
            new StringBuilder("get approve count error: ").append(e.toString());
        } finally {
            if (c != null){
                c.close();
            }
            drarevelDaoManager.closeDatabase();
        }
        return number;
    }

    /**
     * Works like isApproveStatusExist, but matches only the item id and type, because count rows
     * carry no user id.
     */
    private boolean isApproveCountExist(String type, long commonId) throws Exception {
        if (PatchProxy.isSupport(new Object[]{type, commonId}, this, changeQuickRedirect, false, "1c2d271fba679375921b828847b30f90", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{type, commonId}, this, changeQuickRedirect, false, "1c2d271fba679375921b828847b30f90");
        }
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        Cursor c = db.rawQuery("select * from " + TABLE_APPROVE_COUNT + " where " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(commonId), type});
        boolean isExist = false;
        if (c.getCount() > 0) {
            isExist = true;
        }
        c.close();
        return isExist;
    }

    /**
     * Sets the count for this item and type to number, either by overwriting the existing row or
     * by inserting a new row that holds it. The result is false when the write returns -1 or
     * anything in the try throws.
     */
    @Override
    public boolean setApproveNum(long commonId, int number, String type) {
        if (PatchProxy.isSupport(new Object[]{commonId, Integer.valueOf(number), type}, this, changeQuickRedirect, false, "400b0b611330a71d0f6d67c200248976", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{commonId, Integer.valueOf(number), type}, this, changeQuickRedirect, false, "400b0b611330a71d0f6d67c200248976");
        }
        boolean success = false;
        ContentValues cv = new ContentValues();
        // The count is put before the branch, so both the update and the insert carry it. Only the
        // insert adds the type and item id.
        cv.put(COLUMN_APPROVE_COUNT, number);
        try {
            if (isApproveCountExist(type, commonId)) {
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                if (countDb.update(TABLE_APPROVE_COUNT, cv, COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(commonId), type}) == -1) {

                } else {
                    success = true;
                }
            } else {
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                cv.put(COLUMN_TYPE, type);
                cv.put(COLUMN_COMMON_ID, commonId);
                if (countDb.insert(TABLE_APPROVE_COUNT, null, cv) == -1) {

                } else {
                    success = true;
                }
            }
        } catch (Exception e) {
            new StringBuilder("save approve count error: ").append(e.toString());
        } finally {
            drarevelDaoManager.closeDatabase();
        }
        return success;
    }

    /**
     * Adds one to the stored count, so 4 becomes 5. When no row exists yet, a row starting at 1 is
     * inserted.
     */
    @Override
    public boolean increaseApproveNum(long commonId, String type) {
        if (PatchProxy.isSupport(new Object[]{commonId, type}, this, changeQuickRedirect, false, "ca3074b549b6ab7fcf355225453fda55", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{commonId, type}, this, changeQuickRedirect, false, "ca3074b549b6ab7fcf355225453fda55");
        }
        boolean success = false;
        ContentValues cv = new ContentValues();
        try {
            if (!isApproveCountExist(type, commonId)) {
                cv.put(COLUMN_TYPE, type);
                cv.put(COLUMN_COMMON_ID, commonId);
                cv.put(COLUMN_APPROVE_COUNT, 1);
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                if (countDb.insert(TABLE_APPROVE_COUNT, null, cv) == -1) {

                } else {
                    success = true;
                }
            } else {
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                // The increment happens inside SQL with bound arguments, so the current value is
                // never read into Java first. The result is true whenever execSQL returns without
                // throwing.
                countDb.execSQL("update " + TABLE_APPROVE_COUNT + " set " + COLUMN_APPROVE_COUNT + " = " + COLUMN_APPROVE_COUNT + " + 1 where " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new Object[]{commonId, type});
                success = true;
            }
        } catch (Exception e) {
            new StringBuilder("increase approve count error:").append(e.toString());
        } finally {
            drarevelDaoManager.closeDatabase();
        }
        return success;
    }

    /**
     * Subtracts one but never goes below zero, so 3 becomes 2 and 0 stays 0. When no row exists, a
     * row starting at 0 is inserted.
     */
    @Override
    public boolean decreaseApproveNum(long commonId, String type) {
        if (PatchProxy.isSupport(new Object[]{commonId, type}, this, changeQuickRedirect, false, "e6957f5acb85370c43d7588202b74d27", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{commonId, type}, this, changeQuickRedirect, false, "e6957f5acb85370c43d7588202b74d27");
        }
        boolean success = false;
        ContentValues cv = new ContentValues();
        try {
            if (!isApproveCountExist(type, commonId)) {
                cv.put(COLUMN_TYPE, type);
                cv.put(COLUMN_COMMON_ID, commonId);
                cv.put(COLUMN_APPROVE_COUNT, 0);
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                if (countDb.insert(TABLE_APPROVE_COUNT, null, cv) == -1) {

                } else {
                    success = true;
                }
            } else {
                SQLiteDatabase countDb = drarevelDaoManager.openWritableDatabase();
                // SQLite's two-argument max returns the larger value, so max(0 - 1, 0) stores 0.
                countDb.execSQL("update " + TABLE_APPROVE_COUNT + " set " + COLUMN_APPROVE_COUNT + " = max(" + COLUMN_APPROVE_COUNT + " - 1, 0) where " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new Object[]{commonId, type});
                success = true;
            }
        } catch (Exception e) {
            new StringBuilder("decrease approve count error:").append(e.toString());
        } finally {
            drarevelDaoManager.closeDatabase();
        }
        return success;
    }

    /**
     * Works like setMyApproveStates but for counts. Each entry maps an item id to a count and is
     * written by update-or-insert under one type. The result starts true, so an empty map returns
     * true.
     */
    @Override
    public boolean setApproveNums(Map<Long, Integer> xxList, String type) {
        if (PatchProxy.isSupport(new Object[]{xxList, type}, this, changeQuickRedirect, false, "3a3b47ec79074be8927451284ddae5be", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{xxList, type}, this, changeQuickRedirect, false, "3a3b47ec79074be8927451284ddae5be");
        }
        boolean success = true;
        Iterator<Map.Entry<Long, Integer>> iterator = xxList.entrySet().iterator();
        ContentValues cv = new ContentValues();
        // after the first failure no further rows are written
        while (iterator.hasNext()) {
            // Clearing the values removes the type and item id that an earlier insert added, so an
            // update changes only approveCount.
            cv.clear();
            Map.Entry<Long, Integer> entry = iterator.next();
            Long commonId = entry.getKey();
            // The Integer value is unboxed to an int here, before the try begins.
            int count = entry.getValue();
            cv.put(COLUMN_APPROVE_COUNT, count);
            try {
                if (isApproveCountExist(type, commonId)) {
                    SQLiteDatabase updateCountDb = drarevelDaoManager.openWritableDatabase();
                    if (success && updateCountDb.update(TABLE_APPROVE_COUNT, cv, COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(commonId), type}) == -1) {
                        success = false;
                    }
                } else {
                    cv.put(COLUMN_TYPE, type);
                    cv.put(COLUMN_COMMON_ID, commonId);
                    SQLiteDatabase insertCountDb = drarevelDaoManager.openWritableDatabase();
                    if (success && insertCountDb.insert(TABLE_APPROVE_COUNT, null, cv) == -1){
                        success = false;
                    }
                }
            } catch (Exception e) {
                new StringBuilder("save approve count map error:  ").append(e.toString());
                success = false;
            }
        }
        drarevelDaoManager.closeDatabase();
        return success;
    }


    /**
     * Must run before any data method. It builds the DaoManager from a DaoOpenHelper that receives
     * the context and this provider, then loads the login session through ServiceLoaderFacade.
     */
    @Override
    public void init(Context c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, "7f2c43d7113283124ea18b6bde8913cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, "7f2c43d7113283124ea18b6bde8913cc");
            return;
        }
        drarevelDaoManager = DaoManager.getInstance(new DaoOpenHelper(c, this));
        iLoginSession = ServiceLoaderFacade.load(c, ILoginSession.class);
    }

    @Override
    public String getDatabaseName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58cc8a1c82dc6a047d3516e6488dc5b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58cc8a1c82dc6a047d3516e6488dc5b8");
        }
        return DATABASE_NAME;
    }

    /**
     * This is the only method without the PatchProxy check; it returns the constant directly.
     */
    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
