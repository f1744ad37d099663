/*
 * Keeps crash report text in the tb_crash_data_contents table through the shared CacheDBHelper,
 * one row per string under a key. Callers add rows with addContentData, read one key's rows with
 * getContentForKey, or drain the table with getContent, which deletes every row after reading.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CrashDataContentDao {

    private static CacheDBHelper mDB = CacheDBHelper.getInstance();

    CrashDataContentDao() {
    }

    public static boolean addContentData(String key, List<String> value) {
        // Empty input returns false before any insert; true only means each string was handed to
        // insert, whose results are not checked.
        if (key == null || key.length() == 0 || value == null || value.size() == 0) {
            return false;
        }

        // Each element becomes its own row under the same key, so ["a","b"] for "k" adds two rows.
        for (int i = 0; i < value.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("content", value.get(i));
            mDB.insert("tb_crash_data_contents", cv);
        }

        return true;
    }

    public static List<String> getContentForKey(String key) {
        // A missing key gives null, but a key with no rows gives an empty list.
        if (key == null || key.length() == 0) {
            return null;
        }

        // Escape single quotes so the key cannot break out of the SQL string literal
        final String sql = "SELECT content FROM tb_crash_data_contents where key='" + key.replace("'", "''") + "'";

        Cursor cursor = mDB.query(sql);

        List<String> list = new ArrayList<String>();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        return list;
    }

    public static List<String> getContent() {
        final String sql = "SELECT content FROM tb_crash_data_contents";

        Cursor cursor = mDB.query(sql);

        List<String> list = new ArrayList<String>();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        // Runs even when the query gave no cursor, so rows can be deleted without being returned.
        deleteCrashData();
        return list;
    }


    private static boolean deleteCrashData() {
        mDB.delete("tb_crash_data_contents", null, null);
        return true;
    }

}
