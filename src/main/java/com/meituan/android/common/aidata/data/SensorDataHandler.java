/*
 * Keeps a table of sensor readings from growing past 2400 rows by deleting the rows with the
 * lowest ids (the oldest) around each insert. One shared instance, reached through getInstance,
 * holds mSensorDataCount, a cached row count. The cached count is loaded from the table only when
 * it is zero or less, is raised per successful insert and lowered per delete. The single-bean
 * insert and insertDataAfterDel trim before inserting, the list insertData inserts then trims, and
 * insertDataBatch ignores the cache and asks the table for its count before and after a bulk
 * insert.
 */
package com.meituan.android.common.aidata.data;

import android.os.SystemClock;

import com.meituan.android.common.aidata.data.bean.SensorBean;
import com.meituan.android.common.aidata.data.table.SensorTable;
import com.meituan.android.common.aidata.database.BaseTable;
import com.meituan.android.common.aidata.database.DBManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SensorDataHandler {
    /**
     * When a patch is registered here, PatchProxy.isSupport returns true and each public method
     * hands its arguments to PatchProxy.accessDispatch and returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "SensorDataHandler";
    /**
     * Upper bound on stored rows; each insert path deletes down to this many rows, either before
     * or after inserting.
     */
    public static final int MAX_SENSOR_DATA_STORE_COUNT = 2400;
    /**
     * Cached row count shared by the insert methods; a value of zero or less means "not loaded"
     * and makes the next insert re-read it with table.getCount.
     */
    public int mSensorDataCount;

    private SensorDataHandler() {

    }

    /**
     * The instance comes from the holder class, so it is only built when getInstance first touches
     * SensorDataHandlerHolder.
     */
    public static SensorDataHandler getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6998279) ? (SensorDataHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6998279) : SensorDataHandlerHolder.INSTANCE;
    }

    /**
     * Forces the next insert to reload the count from the table instead of trusting the cached
     * value.
     */
    public void resetDataCount() {
        mSensorDataCount = 0;
    }

    /**
     * Trims first, then inserts: if the row to be added would push the count past the maximum, the
     * oldest rows are removed so the result lands at exactly the maximum. A null bean or a missing
     * table makes the call do nothing.
     */
    public void insertData(SensorBean sensorBean) {
        Object[] objArr = {sensorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11865850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11865850);
            return;
        }

        if (sensorBean == null) {
            return;
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return;
        }

        // 当前表中存储的数据条数
        mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : table.getCount(null, null);

        // Example: with 2400 cached rows, total is 2401, so one row (the lowest id) is selected
        // and deleted, leaving 2399 before the insert brings it back to 2400.
        int total = mSensorDataCount + 1;
        if (total > MAX_SENSOR_DATA_STORE_COUNT) {
            int delOverCount = total - MAX_SENSOR_DATA_STORE_COUNT;
            StringBuilder sb = new StringBuilder();
            sb.append("data count=");
            sb.append(mSensorDataCount);
            sb.append(", over ");
            sb.append(MAX_SENSOR_DATA_STORE_COUNT);

            // Selecting the overflow rows in ascending id order makes the last row in the result
            // the highest id that must go.
            String sql = String.format("select * from %s order by id asc limit %d", table.getTableName(), delOverCount);
            List<SensorBean> delBeans = table.rawQuery(sql);
            if (delBeans != null && delBeans.size() > 0) {
                SensorBean latestBean = delBeans.get(delBeans.size() - 1);

                StringBuilder sb1 = new StringBuilder();
                sb1.append("delete sensor bean tm=");
                sb1.append(latestBean.collect_tm);
                sb1.append(",id=");
                sb1.append(latestBean.id);

                // One delete with id <= the cutoff removes every selected row in a single
                // statement, since all of them have ids at or below the last one.
                int delCount = table.deleteByCase("id<= ?", new String[]{String.valueOf(latestBean.id)});

                StringBuilder sb2 = new StringBuilder();
                sb2.append("delete data count=");
                sb2.append(delCount);

                // Only a positive delete count is subtracted, so a delete that removes nothing
                // leaves the cache unchanged.
                if (delCount > 0) {
                    mSensorDataCount = mSensorDataCount - delCount;
                }
            }
        }

        StringBuilder sb3 = new StringBuilder();
        sb3.append("before insert data sensor data count=");
        sb3.append(mSensorDataCount);

        long id = table.insert(sensorBean);
        // A negative id is taken as a failed insert and is not counted.
        if (id >= 0) {
            mSensorDataCount++;
        }

        StringBuilder sb4 = new StringBuilder();
        sb4.append("after insert data sensor data count=");
        sb4.append(mSensorDataCount);
    }

    /**
     * Like the single-bean insert, but room is made for the whole list before any row is written.
     * Example: 2390 cached rows plus 20 beans gives total 2410, so the 10 oldest rows are deleted,
     * leaving 2380, and the 20 inserts bring it to 2400. A null or empty list returns at once.
     */
    public void insertDataAfterDel(List<SensorBean> sensorBean) {
        Object[] objArr = {sensorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15786661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15786661);
            return;
        }

        if (sensorBean == null || sensorBean.size() == 0) {
            return;
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return;
        }

        // 当前表中存储的数据条数
        mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : table.getCount(null, null);

        // The space needed is the list size, not one row, so the overflow is computed against the
        // whole batch.
        int total = mSensorDataCount + sensorBean.size();
        if (total > MAX_SENSOR_DATA_STORE_COUNT) {
            int delOverCount = total - MAX_SENSOR_DATA_STORE_COUNT;
            StringBuilder sb = new StringBuilder();
            sb.append("total data count=");
            sb.append(total);
            sb.append(", over ");
            sb.append(MAX_SENSOR_DATA_STORE_COUNT);

            String sql = String.format("select * from %s order by id asc limit %d", table.getTableName(), delOverCount);
            List<SensorBean> delBeans = table.rawQuery(sql);
            if (delBeans != null && delBeans.size() > 0) {
                SensorBean latestBean = delBeans.get(delBeans.size() - 1);

                StringBuilder sb1 = new StringBuilder();
                sb1.append("delete sensor bean tm=");
                sb1.append(latestBean.collect_tm);
                sb1.append(",id=");
                sb1.append(latestBean.id);

                int delCount = table.deleteByCase("id<= ?", new String[]{String.valueOf(latestBean.id)});

                StringBuilder sb2 = new StringBuilder();
                sb2.append("delete data count=");
                sb2.append(delCount);

                if (delCount > 0) {
                    mSensorDataCount = mSensorDataCount - delCount;
                }
            }
        }

        StringBuilder sb3 = new StringBuilder();
        sb3.append("before insert data sensor data count=");
        sb3.append(mSensorDataCount);

        // Each bean is inserted on its own, and only those that return a non-negative id raise the
        // count.
        for (SensorBean sensorBeanTemp: sensorBean){
            long id = table.insert(sensorBeanTemp);
            if (id >= 0) {
                mSensorDataCount++;
            }
        }


        StringBuilder sb4 = new StringBuilder();
        sb4.append("after insert data sensor data count=");
        sb4.append(mSensorDataCount);
    }

    /**
     * Inserts first and trims afterwards, so the table briefly holds more than the maximum.
     * Example: 2400 cached rows plus 30 beans gives 2430, then the 30 lowest ids are selected and
     * everything up to the last of them is deleted, returning the count to 2400. A null or empty
     * list or a missing table returns without writing.
     */
    public void insertData(List<SensorBean> sensorBean) {
        Object[] objArr = {sensorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14267640)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14267640);
            return;
        }
        long start = SystemClock.elapsedRealtime();

        if (sensorBean == null || sensorBean.size() == 0) {
            return;
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return;
        }

        // 当前表中存储的数据条数
        mSensorDataCount = mSensorDataCount > 0 ? mSensorDataCount : table.getCount(null, null);

        StringBuilder sb3 = new StringBuilder();
        sb3.append("before insert data sensor data count=");
        sb3.append(mSensorDataCount);

        for (SensorBean sensorBeanTemp: sensorBean) {
            long id = table.insert(sensorBeanTemp);
            if (id >= 0) {
                mSensorDataCount++;
            }
        }

        new StringBuilder("after insert data sensor data count=").append(mSensorDataCount).append(", insert duration=").append(SystemClock.elapsedRealtime() - start);

        // The overflow is measured from the cached count after the inserts, so any failed inserts
        // are not counted toward the rows to delete.
        if (mSensorDataCount > MAX_SENSOR_DATA_STORE_COUNT) {
            StringBuilder sb = new StringBuilder();
            sb.append("current data count over max, over count =");
            sb.append(mSensorDataCount - MAX_SENSOR_DATA_STORE_COUNT);

            String sql = String.format("select * from %s order by id asc limit %d", table.getTableName(), mSensorDataCount - MAX_SENSOR_DATA_STORE_COUNT);
            List<SensorBean> delBeans = table.rawQuery(sql);
            if (delBeans != null && delBeans.size() > 0) {
                SensorBean latestBean = delBeans.get(delBeans.size() - 1);

                StringBuilder sb1 = new StringBuilder();
                sb1.append("delete latest sensor bean tm=");
                sb1.append(latestBean.collect_tm);
                sb1.append(",id=");
                sb1.append(latestBean.id);

                int delCount = table.deleteByCase("id<= ?", new String[]{String.valueOf(latestBean.id)});

                if (delCount > 0) {
                    mSensorDataCount = mSensorDataCount - delCount;
                }

                StringBuilder sb2 = new StringBuilder();
                sb2.append("delete sensor data count=");
                sb2.append(delCount);
                sb2.append(", current data count=");
                sb2.append(mSensorDataCount);
            }
        }

        StringBuilder sb4 = new StringBuilder();
        sb4.append(" ------------------------------------------------------------ store sensor data end, duration=");
        sb4.append(SystemClock.elapsedRealtime() - start);
    }

    /**
     * Unlike the other insert paths, this one leaves mSensorDataCount alone and reads the real row
     * count from the table before and after passing the whole list to the table's list insert. The
     * trim then works from the fresh count, so it does not depend on the cache being correct.
     */
    public void insertDataBatch(List<SensorBean> sensorBean) {
        Object[] objArr = {sensorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8322427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8322427);
            return;
        }
        long start = SystemClock.elapsedRealtime();

        if (sensorBean == null || sensorBean.size() == 0) {
            return;
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return;
        }

        int srcDataCount = table.getCount(null, null);

        // 当前表中存储的数据条数
        int currentCount = srcDataCount;

        StringBuilder sb3 = new StringBuilder();
        sb3.append("before insert data sensor data count=");
        sb3.append(currentCount);

        table.insert(sensorBean);

        // Re-counting after the insert gives the number of rows actually stored, whatever the list
        // insert did with individual beans.
        currentCount = table.getCount(null, null);

        new StringBuilder("after insert data sensor data count=").append(currentCount).append(", insert duration=").append(SystemClock.elapsedRealtime() - start);

        if (currentCount > MAX_SENSOR_DATA_STORE_COUNT) {
            StringBuilder sb = new StringBuilder();
            sb.append("current data count over max, over count =");
            sb.append(currentCount - MAX_SENSOR_DATA_STORE_COUNT);

            // The overflow is the recounted total minus the maximum; for 2450 stored rows this
            // selects the 50 lowest ids.
            String sql = String.format("select * from %s order by id asc limit %d", table.getTableName(), currentCount - MAX_SENSOR_DATA_STORE_COUNT);
            List<SensorBean> delBeans = table.rawQuery(sql);
            if (delBeans != null && delBeans.size() > 0) {
                SensorBean latestBean = delBeans.get(delBeans.size() - 1);

                StringBuilder sb1 = new StringBuilder();
                sb1.append("delete latest sensor bean tm=");
                sb1.append(latestBean.collect_tm);
                sb1.append(",id=");
                sb1.append(latestBean.id);

                int delCount = table.deleteByCase("id<= ?", new String[]{String.valueOf(latestBean.id)});

                if (delCount > 0) {
                    // Only the local currentCount is adjusted; the shared cache is not touched by
                    // this path.
                    currentCount = currentCount - delCount;
                }

                StringBuilder sb2 = new StringBuilder();
                sb2.append("delete sensor data count=");
                sb2.append(delCount);
                sb2.append(", current data count=");
                sb2.append(currentCount);
            }
        }

        StringBuilder sb4 = new StringBuilder();
        sb4.append(" ------------------------------------------------------------ store sensor data end, duration=");
        sb4.append(SystemClock.elapsedRealtime() - start);
    }

    /**
     * Calls deleteByCase with no where clause and returns its result, or -1 when the table is not
     * available. The cached mSensorDataCount is not changed by this method; resetDataCount is the
     * method that clears it.
     */
    public int clearData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13470894)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13470894)).intValue();
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return -1;
        }

        return table.deleteByCase(null, null);
    }

    /**
     * Always asks the table directly rather than the cache; a missing table gives 0, the same
     * value as an empty one.
     */
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5124277)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5124277)).intValue();
        }
        BaseTable<SensorBean> table = DBManager.getInstance().getTable(SensorTable.class);
        if (table == null) {
            return 0;
        } else {
            return table.getCount(null, null);
        }
    }

    /**
     * Goes through the patch check and otherwise returns whatever DBManager gives for the class.
     */
    private static <T> BaseTable<T> getTable(Class<? extends BaseTable<T>> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5594359) ? (BaseTable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5594359) : DBManager.getInstance().getTable(cls);
    }

    /**
     * Holds the one SensorDataHandler; the JVM runs this class's static initializer once, on first
     * use.
     */
    static class SensorDataHandlerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final SensorDataHandler INSTANCE = new SensorDataHandler();

        public SensorDataHandlerHolder() {
        }
    }
}
