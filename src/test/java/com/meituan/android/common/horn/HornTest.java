package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.meituan.android.common.babel.BabelDeploer;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.android.common.kitefly.KiteFly;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.luacher.sdks.BabelInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Horn, the remote config, as the app's log reporter asks it: the reporter's init task registers its
// "babel" config; Horn's engine fetches it from the config service (the loopback stand-in, hornconfigs.json)
// in its launch batch or at once after launch, keeps it on disk and hands it to the reporter's deployer,
// which deploys the pickup config and keeps the direct-report switches.
@RunWith(RobolectricTestRunner.class)
public class HornTest {

    @Test
    public void theLogReportersConfigComesFromTheConfigService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        String deployed = KiteFly.getDeployConfig();
        try {
            new ServerHostMapping().map("https://horn.config.example", server.url())
                    .map("https://horn3.config.example", server.url()).save();
            new BabelInit().init(app);
            for (int i = 0; i < 300 && !BabelDeploer.allConfigEntity.containsKey("fe_perf_report"); i++) {
                Thread.sleep(50);
            }
            // hornconfigs.json, babel version 12: the pickup config, and fe_perf_report's direct reports switched off.
            assertFalse(new BabelDeploer(app).needDirect("fe_perf_report"));
            JSONObject pickup = new JSONObject(KiteFly.getDeployConfig());
            assertEquals("anr", pickup.getJSONArray("tags").getString(1));
            // Kept on disk: asked again, the cache answers with the same config.
            assertEquals(60, new JSONObject(Horn.accessCache("babel")).getJSONObject("pickup").getInt("interval"));
        } finally {
            BabelDeploer.allConfigEntity.remove("fe_perf_report");
            KiteFly.deploy(deployed);
            if (InnerHorn.sStorage != null) {
                InnerHorn.sStorage.clearConfig("babel");
            }
            server.stop();
        }
    }
}
