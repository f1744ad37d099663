/*
 * Static helpers that store, read back and wipe crash records in the tb_store_crash table through
 * the shared CacheDBHelper. addCrashData maps each CrashEntity field to a column. getCrashData
 * rebuilds entities from rows, reading the same ten columns by position. deleteCrashData clears
 * the table. Reading never deletes, so callers choose when to clear.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StoreCrashDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static initializer below; it stays null if that initializer is redirected.
     */
    private static CacheDBHelper mDB;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4190888d1d43a895aca0c34bc5d4288b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4190888d1d43a895aca0c34bc5d4288b", new Class[0], Void.TYPE);
        } else {
            mDB = CacheDBHelper.getInstance();
        }
    }

    public StoreCrashDao() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ec2b1e29aa02ef1cb022649e729e4f9b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec2b1e29aa02ef1cb022649e729e4f9b", new Class[0], Void.TYPE);
        }
    }

    /**
     * A null where clause deletes every row. true is returned whatever the delete does.
     */
    public static boolean deleteCrashData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5c37cb48ed71bfb63eb5a3de5ef17130", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5c37cb48ed71bfb63eb5a3de5ef17130", new Class[0], Boolean.TYPE)).booleanValue();
        }
        mDB.delete("tb_store_crash", null, null);
        return true;
    }

    public static List<CrashEntity> getCrashData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ccd7da7074349c945ff10967ab235cf3", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ccd7da7074349c945ff10967ab235cf3", new Class[0], List.class);
        }
        List<CrashEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The column order here fixes the indexes read below, from 0 = log to 9 = ch, so
            // adding or reordering a column means changing both places. The null selection and
            // order arguments return every row.
            cursor = mDB.query("tb_store_crash",
                    new String[]{"log", "guid", "activity",
                            "version", "option", "ts",
                            "uuid", "city", "net",
                            "ch"},
                    null, null, null, null, null);
            // moveToFirst is false on an empty table, which gives an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CrashEntity entity = new CrashEntity();
                    entity.setLog(cursor.getString(0));
                    entity.setGuid(cursor.getString(1));
                    entity.setCrashActivityName(cursor.getString(2));
                    entity.setcVersion(cursor.getString(3));
                    // option is set only when the column is non-empty, otherwise the entity keeps
                    // its default.
                    if (!TextUtils.isEmpty(cursor.getString(4))) {
                        entity.setOption(cursor.getString(4));
                    }
                    // ts and city are stored and read as longs; the other fields are read as
                    // strings.
                    entity.setTs(cursor.getLong(5));
                    entity.setUuid(cursor.getString(6));
                    entity.setCity(cursor.getLong(7));
                    entity.setNet(cursor.getString(8));
                    entity.setCh(cursor.getString(9));
                    list.add(entity);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static boolean addCrashData(final CrashEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, null, changeQuickRedirect, true, "d8698cbeb530370e21902483e9aca9c6", new Class[]{CrashEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entity}, null, changeQuickRedirect, true, "d8698cbeb530370e21902483e9aca9c6", new Class[]{CrashEntity.class}, Boolean.TYPE)).booleanValue();
        }
        // A null entity writes nothing and reports false.
        if (entity == null) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("log", entity.getLog());
        cv.put("guid", entity.getGuid());
        cv.put("activity", entity.getCrashActivityName());
        cv.put("version", entity.getcVersion());
        cv.put("option", entity.getOption());
        cv.put("ts", entity.getTs());
        cv.put("uuid", entity.getUuid());
        cv.put("city", entity.getCity());
        cv.put("net", entity.getNet());
        cv.put("ch", entity.getCh());
        // true is returned whatever the insert does.
        mDB.insert("tb_store_crash", cv);
        return true;
    }
}
