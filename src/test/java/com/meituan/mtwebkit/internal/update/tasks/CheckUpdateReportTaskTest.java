/*
 * Runs two CheckUpdateReportTask instances against a local ApiServer that the update and resource
 * hosts are mapped to, with MercuryLoadManager set up from a stub Host config. The first runs
 * without Wi-Fi and must throw. Even so, it must record the newest version and leave its action
 * queue as versionInfo followed by a failed download. The second runs after Robolectric reports
 * Wi-Fi; it must finish all three actions and broadcast the download-complete action. In finally,
 * the loader's context and config are restored, and the server and any monitor executor the tasks
 * started are stopped.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.met.mercury.load.core.MercuryLoadConfig;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.task.TaskException;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The kit's update check, run as its report task runs it: a newer core is downloaded on Wi-Fi and
 * the kit told; a failed download still ends the check (state 1) and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateReportTaskTest {
    /**
     * Stub loader config returning fixed identity values.
     */
    static final class Host extends MercuryLoadConfig {
        public String getUuid() { return "uuid-1"; }
        public String getUserId() { return "42"; }
        public String getChannel() { return "test"; }
        public int getMobileAppId() { return 12; }
    }

    /**
     * Names each action queued by the report's inner check task, in queue order, and tags it
     * :failed when that action kept an error.
     */
    private static List<String> steps(CheckUpdateReportTask report) {
        List<String> names = new ArrayList<>();
        for (BaseTask.ActionHandler action : report.checkUpdateTask.getActionQueue()) {
            names.add(action.name + (action.error == null ? "" : ":failed"));
        }
        return names;
    }

    @Test
    public void aNewerCoreIsDownloadedOnWifiAndAFailedCheckStillEndsAndIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loader's current context and config are saved so that finally can init it with them
        // again.
        Context hostContext = MercuryLoadManager.getContext();
        MercuryLoadConfig hostConfig = MercuryLoadManager.getConfig();
        ApiServer server = ApiServer.start();
        CheckUpdateReportTask onMobile = new CheckUpdateReportTask();
        CheckUpdateReportTask onWifi = new CheckUpdateReportTask();
        try {
            // Both example hosts are pointed at the local server, so requests to either one reach
            // it.
            new ServerHostMapping().map("https://dd.resource.example", server.url())
                    .map("https://mtwebview.update.example", server.url()).save();
            MercuryLoadManager.init(app, new Host());
            // The expected version depends on whether the build is 64- or 32-bit.
            Integer newest = MTWebViewBuildInfo.is64Bit() ? 102304 : 102207;
            try {
                // Without Wi-Fi the download step fails, and getResult passes that on as a
                // TaskException.
                onMobile.getResult();
                fail("the core was downloaded over mobile data");
            } catch (TaskException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("not on Wi-Fi"));
            }
            // The version is set on the report even though the download failed.
            assertEquals(newest, onMobile.version);
            assertEquals("[versionInfo, download:failed]", steps(onMobile).toString());
            assertEquals(1, MTWebViewConfigManager.getCheckUpdateState());

            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The shadow's active network becomes a connected Wi-Fi network, which the download
            // step requires.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(Boolean.TRUE, onWifi.getResult());
            assertEquals(Boolean.TRUE, onWifi.checkUpdateTask.getResult());
            assertEquals("[versionInfo, download, downloadComplete]", steps(onWifi).toString());
            // Only the last broadcast sent by the application is checked, so earlier broadcasts
            // don't affect the result.
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            assertEquals("com.meituan.mtwebkit.downloadCompleteReceiver", broadcasts.get(broadcasts.size() - 1).getAction());
            // The check-update state is 1 after a successful check as well.
            assertEquals(1, MTWebViewConfigManager.getCheckUpdateState());
        } finally {
            server.stop();
            MercuryLoadManager.init(hostContext, hostConfig);
            // Either report may have started a miss-monitor executor. shutdownNow stops its
            // threads so they don't outlive the test.
            for (CheckUpdateReportTask report : new CheckUpdateReportTask[]{onMobile, onWifi}) {
                if (report.checkUpdateMissMonitorTask != null && report.checkUpdateMissMonitorTask.executor != null) {
                    report.checkUpdateMissMonitorTask.executor.shutdownNow();
                }
            }
        }
    }
}
