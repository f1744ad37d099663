package com.meituan.android.common.aidata.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A table of the data engine's databases, one row per item of type T: the subclass turns a row into an
 * item and an item into its values. Reads hold the database's read lock, writes its write lock.
 */
public abstract class BaseTable<T> {
    private final String tableName;
    private final SQLiteOpenHelper dbHelper;
    private final ReentrantReadWriteLock lock;

    public BaseTable(String tableName, SQLiteOpenHelper dbHelper, ReentrantReadWriteLock lock) {
        this.tableName = tableName;
        this.dbHelper = dbHelper;
        this.lock = lock;
    }

    public abstract T getItemFromCursor(Cursor cursor);

    public abstract ContentValues getContentValues(T item);

    /** The statement that creates the table, or null where the table creates itself. */
    public abstract String getCreateSql();

    public String getTableName() {
        return tableName;
    }

    /** The value of a column of the cursor's row as the given type; null for a column the row lacks. */
    @SuppressWarnings("unchecked")
    public <V> V getValue(Cursor cursor, String column, Class<V> type) {
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return null;
        }
        if (type == Long.class) {
            return (V) Long.valueOf(cursor.getLong(index));
        }
        if (type == Integer.class) {
            return (V) Integer.valueOf(cursor.getInt(index));
        }
        if (type == Double.class) {
            return (V) Double.valueOf(cursor.getDouble(index));
        }
        if (type == Float.class) {
            return (V) Float.valueOf(cursor.getFloat(index));
        }
        if (type == byte[].class) {
            return (V) cursor.getBlob(index);
        }
        return (V) cursor.getString(index);
    }

    /** The new row's id, -1 when the item can't be stored. */
    public long insert(T item) {
        ContentValues values = getContentValues(item);
        if (values == null) {
            return -1;
        }
        lock.writeLock().lock();
        try {
            return dbHelper.getWritableDatabase().insert(tableName, null, values);
        } catch (Exception e) {
            return -1;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Stores the items in one transaction; none is stored when one fails. */
    public void insert(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        lock.writeLock().lock();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (T item : items) {
                ContentValues values = getContentValues(item);
                if (values != null) {
                    db.insertOrThrow(tableName, null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                }
            } catch (Exception ignored) {
            }
            lock.writeLock().unlock();
        }
    }

    /** The items that a query of this table finds, empty when it fails. */
    public List<T> rawQuery(String sql) {
        List<T> items = new ArrayList<>();
        lock.readLock().lock();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                items.add(getItemFromCursor(cursor));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
        return items;
    }

    /** Deletes the rows the condition selects (all rows for none); the number deleted, -1 on failure. */
    public int deleteByCase(String whereClause, String[] whereArgs) {
        lock.writeLock().lock();
        try {
            return dbHelper.getWritableDatabase().delete(tableName, whereClause == null ? "1" : whereClause, whereArgs);
        } catch (Exception e) {
            return -1;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** The number of rows the condition selects (all rows for none), 0 on failure. */
    public int getCount(String whereClause, String[] whereArgs) {
        lock.readLock().lock();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + tableName
                    + (whereClause == null ? "" : " WHERE " + whereClause), whereArgs);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
    }
}
