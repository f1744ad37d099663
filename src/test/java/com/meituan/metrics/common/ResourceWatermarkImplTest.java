package com.meituan.metrics.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.WatermarkInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

// The "resource_watermark" service as the page-speed SDK asks it for the device's load, once its
// watermark feature is on: a snapshot of the app's memory and CPU use.
@RunWith(RobolectricTestRunner.class)
public class ResourceWatermarkImplTest {
    private final Map<String, Boolean> features = RemoteConfig.sConfig.featureSwitch;

    @After
    public void reset() {
        RemoteConfig.sConfig.featureSwitch = features;
        WatermarkInfo.getInstance().resourceWatermark = null;
        BgScoreManager manager = BgScoreManager.getInstance();
        manager.enabled = false;
        manager.lastLoadScore = 0;
        manager.cpuUsage = -1;
    }

    @Test
    public void theLoadedServiceSnapshotsTheAppsResourcesOnceItsSwitchIsOn() throws Exception {
        RemoteConfig.sConfig.featureSwitch = Collections.singletonMap("watermark", true);
        // the metrics SDK's own switch off: an empty snapshot and no load
        JSONObject off = WatermarkInfo.getInstance().getWatermarkInfo();
        assertEquals(0, off.length());
        assertTrue(WatermarkInfo.getInstance().resourceWatermark instanceof ResourceWatermarkImpl);

        BgScoreManager.getInstance().enabled = true;
        JSONObject on = WatermarkInfo.getInstance().getWatermarkInfo();
        assertTrue(on.toString(), on.getLong("collectTime") > 0 && on.has("APIDuration"));
        JSONObject info = on.getJSONArray("info").getJSONObject(0);
        assertTrue(on.toString(), info.getLong("appUsedJavaMemByte") > 0 && info.getLong("appFreeJavaMemByte") >= 0);
    }
}
