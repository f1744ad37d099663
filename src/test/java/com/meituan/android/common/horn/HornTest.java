package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.meituan.android.common.babel.BabelDeploer;
import com.meituan.android.common.horn2.HornManager;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.android.common.kitefly.KiteFly;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.drama.horn.HornInitializer;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.luacher.sdks.BabelInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Horn, the remote config, as the app starts it and its log reporter asks it: the app's Horn init task starts
// the engine, the reporter's init task registers its "babel" config; the engine fetches it from the config
// service (the loopback stand-in, hornconfigs.json) in its launch batch, keeps it on disk and hands it to the
// reporter's deployer, which deploys the pickup config and keeps the direct-report switches.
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
            // Horn's engine is one per process; an earlier test's app may have left it running with a backlog of
            // retries to hosts that it could not reach. Its pools are stopped, and the app's own init task starts
            // it again for this app, in its launch phase.
            HornManager stale = InnerHorn.sManager;
            if (stale != null) {
                stale.mHornWorker.shutdownNow();
                stale.mCallbackService.shutdownNow();
                InnerHorn.sManager = null;
            }
            new HornInitializer().init(app);
            new BabelInit().init(app);
            for (long end = System.currentTimeMillis() + 30000; !BabelDeploer.allConfigEntity.containsKey("fe_perf_report") && System.currentTimeMillis() < end; ) {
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
