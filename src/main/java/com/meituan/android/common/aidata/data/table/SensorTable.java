/*
 * Maps SensorBean records to and from rows of a SQLite sensor table guarded by
 * DBLocks.SENSOR_DB_RW_LOCK. createTable defines the schema, getContentValues turns a bean into a
 * row for writing, and getItemFromCursor turns a row back into a bean. All three must use the same
 * column names, including the spellings temperate and hight_gap, because renaming one alone would
 * break reads or writes of stored rows. Each method first checks PatchProxy and, when a redirect
 * exists for its id, returns the dispatched result instead of running its body.
 */
package com.meituan.android.common.aidata.data.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.aidata.data.bean.SensorBean;
import com.meituan.android.common.aidata.database.BaseTable;
import com.meituan.android.common.aidata.database.DBLocks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SensorTable extends BaseTable<SensorBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String TAG = SensorTable.class.getSimpleName();

    /**
     * Passes the string "SensorTable", the helper and the sensor lock to BaseTable; apart from the
     * patch check, nothing else is set up here.
     */
    public SensorTable(SQLiteOpenHelper sqliteDbHelper) {
        super("SensorTable", sqliteDbHelper, DBLocks.SENSOR_DB_RW_LOCK);
        Object[] objArr = {sqliteDbHelper};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, quickRedirect, 12995429)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, 12995429);
        }
    }

    @Override
    public SensorBean getItemFromCursor(Cursor cursor) {
        Object[] objArr = {cursor};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, quickRedirect, 15926231)) {
            return (SensorBean) PatchProxy.accessDispatch(objArr, this, quickRedirect, 15926231);
        }
        // Reads every column, including id, into a fresh bean; each call names the column and the
        // Java type expected, matching TEXT to String and INTEGER to Long as declared in
        // createTable.
        SensorBean sensorBean = new SensorBean();
        sensorBean.id = getValue(cursor, "id", Long.class);
        sensorBean.collect_id = getValue(cursor, "collect_id", String.class);
        sensorBean.collect_tm = getValue(cursor, "collect_tm", Long.class);
        sensorBean.seq = getValue(cursor, "seq", Long.class);
        sensorBean.pv_cid = getValue(cursor, "pv_cid", String.class);
        sensorBean.accelerate = getValue(cursor, "accelerate", String.class);
        sensorBean.linear_accelerate = getValue(cursor, "linear_accelerate", String.class);
        sensorBean.gravity = getValue(cursor, "gravity", String.class);
        sensorBean.gyroscope = getValue(cursor, "gyroscope", String.class);
        sensorBean.vector = getValue(cursor, "vector", String.class);
        sensorBean.temperate = getValue(cursor, "temperate", String.class);
        sensorBean.light = getValue(cursor, "light", String.class);
        sensorBean.magnetic = getValue(cursor, "magnetic", String.class);
        sensorBean.pressure = getValue(cursor, "pressure", String.class);
        sensorBean.pro = getValue(cursor, "pro", String.class);
        sensorBean.humidity = getValue(cursor, "humidity", String.class);
        sensorBean.hight_gap = getValue(cursor, "hight_gap", String.class);
        return sensorBean;
    }

    @Override
    public ContentValues getContentValues(SensorBean sensorBean) {
        Object[] objArr = {sensorBean};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, quickRedirect, 6074388)) {
            return (ContentValues) PatchProxy.accessDispatch(objArr, this, quickRedirect, 6074388);
        }
        // A null bean gives null rather than an empty ContentValues.
        if (sensorBean == null) {
            return null;
        }
        // id is left out so the AUTOINCREMENT primary key can supply it when the row is inserted;
        // the other sixteen columns are copied from the bean as they are.
        ContentValues contentValues = new ContentValues();
        contentValues.put("collect_id", sensorBean.collect_id);
        contentValues.put("collect_tm", Long.valueOf(sensorBean.collect_tm));
        contentValues.put("seq", Long.valueOf(sensorBean.seq));
        contentValues.put("pv_cid", sensorBean.pv_cid);
        contentValues.put("accelerate", sensorBean.accelerate);
        contentValues.put("linear_accelerate", sensorBean.linear_accelerate);
        contentValues.put("gravity", sensorBean.gravity);
        contentValues.put("gyroscope", sensorBean.gyroscope);
        contentValues.put("vector", sensorBean.vector);
        contentValues.put("temperate", sensorBean.temperate);
        contentValues.put("light", sensorBean.light);
        contentValues.put("magnetic", sensorBean.magnetic);
        contentValues.put("pressure", sensorBean.pressure);
        contentValues.put("pro", sensorBean.pro);
        contentValues.put("humidity", sensorBean.humidity);
        contentValues.put("hight_gap", sensorBean.hight_gap);
        return contentValues;
    }

    public void createTable(SQLiteDatabase db) {
        Object[] objArr = {db};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, quickRedirect, 4687881)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, 4687881);
            return;
        }
        // IF NOT EXISTS makes this a no-op on a database that already has the table, so it can run
        // on every open; it also means an existing table keeps its old columns if the schema here
        // changes.
        String tableName = getTableName();
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "collect_id" + " TEXT,"
                    + "collect_tm" + " INTEGER,"
                    + "seq" + " INTEGER,"
                    + "pv_cid" + " TEXT,"
                    + "accelerate" + " TEXT,"
                    + "linear_accelerate" + " TEXT,"
                    + "gravity" + " TEXT,"
                    + "gyroscope" + " TEXT,"
                    + "vector" + " TEXT,"
                    + "temperate" + " TEXT,"
                    + "light" + " TEXT,"
                    + "magnetic" + " TEXT,"
                    + "pressure" + " TEXT,"
                    + "pro" + " TEXT,"
                    + "humidity" + " TEXT,"
                    + "hight_gap" + " TEXT"
                    + ")");
            // The index is built in its own try so that a failure there leaves the newly created
            // table in place; time_index covers collect_tm in descending order.
            try {
                String indexSql = "CREATE INDEX IF NOT EXISTS " + "time_index" + " ON " + tableName + "(" + "collect_tm" + " DESC)";
                new StringBuilder("--- start create index: ").append(indexSql);
                db.execSQL(indexSql);
            } catch (Exception e) {
                new StringBuilder("--- build index failed: ").append(e);
            }
        } catch (Exception e) {
            new StringBuilder("--- createTable failed: ").append(e);
        }
    }

    @Override
    public String getCreateSql() {
        // Returns null; the schema for this table is written out in createTable instead.
        return null;
    }
}
