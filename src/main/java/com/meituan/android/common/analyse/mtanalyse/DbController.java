/*
 * Stores analytics events in the SQLite table named by TABLENAME and reads them back in batches.
 * Callers append rows with insert, page through them with query (sorted by _id and optionally
 * bounded by WHERE), check the backlog with count, and remove rows with delete or deleteById.
 * insert and both delete methods share one lock object, while query and count run without it. Each
 * method catches its own exceptions, and the only sign of failure is the return value: an empty
 * list, 0 or false, and nothing at all for insert.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DbController {
    /**
     * When a PatchProxy redirect is registered here, each isSupport check below sends the call
     * through accessDispatch and skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards the write paths: insert, delete and deleteById hold it for all of their database
     * work, so writes made through one DbController do not interleave.
     */
    private Object mLockObj;
    private SQLiteOpenHelper sqLiteOpenHelper;
    public static final String TABLENAME = "event";
    /**
     * Selection for query that keeps rows after a known id. With whereArgs {"100"} and limit 50,
     * query returns up to 50 rows starting at _id 101, because it sorts by _id.
     */
    public final static String WHERE = "_id > ?";

    public DbController(SQLiteOpenHelper helper) {
        if (PatchProxy.isSupport(new Object[]{helper}, this, changeQuickRedirect, false, "7f83b01d6921247acee9bac578cbb66f", 4611686018427387904L, new Class[]{SQLiteOpenHelper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper}, this, changeQuickRedirect, false, "7f83b01d6921247acee9bac578cbb66f", new Class[]{SQLiteOpenHelper.class}, Void.TYPE);
            return;
        }
        this.mLockObj = new Object();
        this.sqLiteOpenHelper = helper;
    }

    public void insert(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "59d8f31f18da18503d2accd0490f3ecc", 4611686018427387904L, new Class[]{Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "59d8f31f18da18503d2accd0490f3ecc", new Class[]{Event.class}, Void.TYPE);
            return;
        }
        // Any exception, whether from opening the database or from the insert itself, is caught
        // and discarded, so the caller cannot tell whether the row was written.
        synchronized(mLockObj) {
            try {
                SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                // These keys are lowercase while the table declares NM, TM, VAL and LOC; SQLite
                // matches column names regardless of case, so the values land in those columns.
                cv.put("nm", event.getNm());
                cv.put("tm", event.getTm());
                cv.put("val", event.getVal());
                cv.put("loc", event.getLoc());
                db.insert(TABLENAME, null, cv);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Returns up to limit rows in ascending _id order, and a null where selects all rows. The list
     * is empty when nothing matches or when a Throwable occurs before the first row is read; an
     * error partway through returns the rows read so far.
     */
    public List<Event> query(String where, String[] whereArgs, int limit) {
        if (PatchProxy.isSupport(new Object[]{where, whereArgs, Integer.valueOf(limit)}, this, changeQuickRedirect, false, "e829242cafb8651660fed19ed4d174d3", 4611686018427387904L, new Class[]{String.class, String[].class, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{where, whereArgs, Integer.valueOf(limit)}, this, changeQuickRedirect, false, "e829242cafb8651660fed19ed4d174d3", new Class[]{String.class, String[].class, Integer.TYPE}, List.class);
        }
        List<Event> events = new ArrayList<Event>();
        Cursor cursor = null;
        try {
            cursor = sqLiteOpenHelper.getReadableDatabase().query(TABLENAME, null,
                    where, whereArgs, null, null, "_id", String.valueOf(limit));
            if (cursor == null || cursor.getCount() == 0) {
                return events;
            }
            cursor.moveToFirst();
            do {
                // Columns are read by position 0 to 4 in the table's declared order, and each SQL
                // NULL becomes a null argument rather than a default value.
                Event event = new Event(cursor.isNull(0) ? null : cursor.getLong(0),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getString(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getInt(4)
                );
                events.add(event);
            } while (cursor.moveToNext());
        } catch (Throwable e) {
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Returns the number of stored rows, or 0 if the query fails or yields no row.
     */
    public int count() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee6462914bb384f14463940e273982d5", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee6462914bb384f14463940e273982d5", new Class[0], Integer.TYPE)).intValue();
        }
        Cursor cursor = null;
        try {
            String countQuery = "SELECT COUNT(0) FROM " + TABLENAME;
            cursor = sqLiteOpenHelper.getReadableDatabase().rawQuery(countQuery, null);
            if (cursor == null || cursor.getCount() == 0) {
                return 0;
            }
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Deletes each event's row by _id inside one transaction, so all of the deletions commit or
     * none do. Returns true only if the loop finished, setTransactionSuccessful ran and
     * endTransaction did not throw. An exception from any delete rolls back the whole batch and
     * returns false. An empty list commits nothing and returns true.
     */
    public boolean delete(List<Event> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "ec368aef8ebaaa25a1f3945f08200766", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "ec368aef8ebaaa25a1f3945f08200766", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        synchronized (mLockObj) {
            boolean ret = false;
            SQLiteDatabase db = null;
            try {
                db = sqLiteOpenHelper.getWritableDatabase();
                db.beginTransaction();
                for (Event event : list) {
                    String itemId = String.valueOf(event.getId());
                    String itemWhere = "_id=?";
                    String[] itemWhereArgs = new String[]{itemId};
                    db.delete(TABLENAME, itemWhere, itemWhereArgs);
                }
                db.setTransactionSuccessful();
                ret = true;
            } catch (Exception e) {

            } finally {
                try {
                    if (db != null) {
                        // Commits if setTransactionSuccessful was reached and rolls back
                        // otherwise; an exception thrown here turns an earlier success into false.
                        db.endTransaction();
                    }
                } catch (Exception e) {
                    ret = false;
                }
            }
            return ret;
        }
    }

    /**
     * Follows the same transaction and return rules as delete, but takes the row ids directly;
     * each Long is turned into text with String.valueOf before it is bound.
     */
    public boolean deleteById(List<Long> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "faa81eaea70d9ce71a0be49b5c76177d", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "faa81eaea70d9ce71a0be49b5c76177d", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        synchronized (mLockObj) {
            boolean ret = false;
            SQLiteDatabase db = null;
            try {
                db = sqLiteOpenHelper.getWritableDatabase();
                db.beginTransaction();
                for (Long item : list) {
                    String itemId = String.valueOf(item);
                    String itemWhere = "_id=?";
                    String[] itemWhereArgs = new String[]{itemId};
                    db.delete(TABLENAME, itemWhere, itemWhereArgs);
                }
                db.setTransactionSuccessful();
                ret = true;
            } catch (Exception e) {

            } finally {
                try {
                    if (db != null) {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                    ret = false;
                }
            }
            return ret;
        }
    }
}
