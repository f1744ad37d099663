/*
 * Reads one column of the cursor's current row as a boxed Java value, so callers get null, a
 * number, a string or a byte array. The getter is chosen from the column's storage type.
 */
package com.meituan.android.common.aidata.cache.table;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Utils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object get(Cursor cursor, int columnIndex, String columnName) {
        Object[] objArr = {cursor, Integer.valueOf(columnIndex), columnName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5362537)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5362537);
        }
        int type = cursor.getType(columnIndex);
        // Codes follow Cursor.FIELD_TYPE_*: 0 is null, 1 is integer, 2 is float and 4 is blob; any
        // other code, string included, is read with getString.
        if (type == 0) {
            return null;
        }
        if (type == 1) {
            // Integer columns come back as Long, except these three, which come back as Integer,
            // so a stored 1 is Integer 1 in is_local but Long 1 elsewhere.
            if ("is_auto".equals(columnName) || "nt".equals(columnName) || "is_local".equals(columnName)) {
                return Integer.valueOf(cursor.getInt(columnIndex));
            }
            return Long.valueOf(cursor.getLong(columnIndex));
        } else if (type != 2) {
            if (type != 4) {
                return cursor.getString(columnIndex);
            }
            return cursor.getBlob(columnIndex);
        } else {
            return Double.valueOf(cursor.getDouble(columnIndex));
        }
    }
}
