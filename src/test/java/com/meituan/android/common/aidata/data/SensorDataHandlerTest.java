package com.meituan.android.common.aidata.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.cache.result.ResultRow;
import com.meituan.android.common.aidata.data.bean.SensorBean;
import com.meituan.android.common.aidata.database.DBSensorDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The data engine's sensor store (SensorDataHandler over the "sensor" database): it keeps at most 2400 samples,
// dropping the oldest ones (lowest ids) to make room, and its database answers queries as rows by column.
@RunWith(RobolectricTestRunner.class)
public class SensorDataHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AIData.init(app);
    }

    @After
    public void tearDown() {
        SensorDataHandler.getInstance().resetDataCount();
        DBSensorDataHelper helper = DBSensorDataHelper.sInstance;
        if (helper != null) {
            helper.close();
        }
        DBSensorDataHelper.sInstance = null;
        app.deleteDatabase(DBSensorDataHelper.DB_NAME);
        AIData.init(null);
    }

    private static SensorBean sample(long seq) {
        SensorBean bean = new SensorBean();
        bean.collect_id = "walk";
        bean.collect_tm = 1_700_000_000_000L + seq;
        bean.seq = seq;
        bean.accelerate = "0.1,9.8," + seq;
        return bean;
    }

    @Test
    public void aFullStoreDropsItsOldestSamplesToMakeRoom() {
        SensorDataHandler handler = SensorDataHandler.getInstance();
        List<SensorBean> beans = new ArrayList<>();
        for (int i = 1; i <= SensorDataHandler.MAX_SENSOR_DATA_STORE_COUNT + 5; i++) {
            beans.add(sample(i));
        }
        // The batch insert trims after storing: the five oldest samples go.
        handler.insertDataBatch(beans);
        assertEquals(SensorDataHandler.MAX_SENSOR_DATA_STORE_COUNT, handler.getCount());

        // A single insert into the full store makes room first: one more of the oldest goes.
        handler.insertData(sample(9999));
        assertEquals(SensorDataHandler.MAX_SENSOR_DATA_STORE_COUNT, handler.getCount());

        List<ResultRow> rows = DBSensorDataHelper.getInstance().query(
                "select seq, accelerate from SensorTable order by id asc limit 1", null, "test");
        assertEquals(7L, rows.get(0).getValueAtIndex(0));
        assertEquals("0.1,9.8,7", rows.get(0).getValueAtIndex(1));
        rows = DBSensorDataHelper.getInstance().query(
                "select seq from SensorTable order by id desc limit 1", null, "test");
        assertEquals(9999L, rows.get(0).getValueAtIndex(0));

        assertEquals(SensorDataHandler.MAX_SENSOR_DATA_STORE_COUNT, handler.clearData());
        assertEquals(0, handler.getCount());
    }

    @Test
    public void aQueryThatFailsOrFindsNothingGivesNoRows() {
        DBSensorDataHelper helper = DBSensorDataHelper.getInstance();
        assertNull(helper.query("", null, "test"));
        assertTrue(helper.query("select * from SensorTable", null, "test").isEmpty());
        assertTrue(helper.query("select * from NoSuchTable", null, "test").isEmpty());
        // The read lock is let go on every path: a write after the failed reads goes through.
        SensorDataHandler.getInstance().insertData(sample(1));
        assertEquals(1, SensorDataHandler.getInstance().getCount());
    }
}
