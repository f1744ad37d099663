/*
 * Turns a query's cursor into rows: each cursor step becomes one ResultRow keyed by the cursor's
 * column names, with each value read by its cell's SQLite type.
 */
package com.meituan.android.common.aidata.cache.result;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a query, read out of its cursor, each with its columns by name.
 */
public class ResultSet {
    private final List<ResultRow> rows = new ArrayList<>();

    /**
     * Appends to the rows already held, so two calls keep both cursors' rows; a null cursor adds
     * nothing, and the cursor is left open.
     */
    public void addRows(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        String[] names = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            ResultRow row = new ResultRow();
            for (int i = 0; i < names.length; i++) {
                // SQLite types each value rather than each column, so the type is read per cell;
                // string cells and any unmatched type are read as text.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row.put(names[i], cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row.put(names[i], cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        row.put(names[i], cursor.getBlob(i));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        row.put(names[i], null);
                        break;
                    default:
                        row.put(names[i], cursor.getString(i));
                        break;
                }
            }
            rows.add(row);
        }
    }

    /**
     * Returns the held list itself, so changes made through it change this set.
     */
    public List<ResultRow> getResultList() {
        return rows;
    }
}
