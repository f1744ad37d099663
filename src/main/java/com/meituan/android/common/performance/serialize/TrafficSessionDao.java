/*
 * Stores traffic-session text in tb_traffic_session through CacheDBHelper. Each add wipes the
 * table before inserting one row, and each read returns every row's content and then wipes the
 * table, so a stored value is handed out by one read only. deleteTrafficSessionData backs both
 * paths.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TrafficSessionDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CacheDBHelper mDB;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a73a413a57e925014a0727056762861f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a73a413a57e925014a0727056762861f", new Class[0], Void.TYPE);
        } else {
            mDB = CacheDBHelper.getInstance();
        }
    }

    public TrafficSessionDao() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "d4099ff0c1da03dfdffbab7874234806", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4099ff0c1da03dfdffbab7874234806", new Class[0], Void.TYPE);
        }
    }

    public static boolean deleteTrafficSessionData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "22a39ff880bdd60dad0c6a7ba7fe0dec", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "22a39ff880bdd60dad0c6a7ba7fe0dec", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A null where clause removes every row; true is returned whatever the delete does.
        mDB.delete("tb_traffic_session", null, null);
        return true;
    }

    public static List<String> getTrafficSessionData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "822d31e6d7084b49cb17a0ad436e1331", new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "822d31e6d7084b49cb17a0ad436e1331", new Class[0], List.class);
        }
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the content column is read, in the table's default row order.
            cursor = mDB.query("SELECT content FROM tb_traffic_session");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the read even if it failed, so rows not yet read are still deleted.
        deleteTrafficSessionData();
        return list;
    }

    public static boolean addTrafficSessionData(final String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, "d2510bbacaa8215accfc47557e8cd3a9", new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, "d2510bbacaa8215accfc47557e8cd3a9", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // The wipe comes before the empty check, so null or "" content still clears the old row
        // and then returns false.
        deleteTrafficSessionData(); // 先清空老的数据
        if (content == null || content.length() == 0) {
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        // At this point the table holds just this row, unless another add runs at the same time.
        mDB.insert("tb_traffic_session", cv);
        return true;
    }
}
