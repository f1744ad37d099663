/*
 * Points the update and resource hosts at a local ApiServer, sets up the loader with a stub
 * config, and runs the version tasks and the download task directly. Both version tasks must
 * return the newest version for this build's word size. The download must fail with a not-on-Wi-Fi
 * message until the shadow ConnectivityManager reports Wi-Fi. After that, the file at the returned
 * path must hold the text of the matching core. In finally, the loader's previous context and
 * config are restored and the server is stopped.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.met.mercury.load.core.MercuryLoadConfig;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.task.TaskException;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The web kit asks its update server (by default) or the resource server for its core's newest
 * version, and downloads the core on Wi-Fi only.
 */
@RunWith(RobolectricTestRunner.class)
public class MTWebViewVersionInfoTaskTest {
    /**
     * Stub loader config returning fixed identity values.
     */
    static final class Host extends MercuryLoadConfig {
        public String getUuid() { return "uuid-1"; }
        public String getUserId() { return "42"; }
        public String getChannel() { return "test"; }
        public int getMobileAppId() { return 12; }
    }

    @Test
    public void theNewestVersionForTheDeviceIsReadAndItsCoreDownloadedOnlyOnWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved so that finally can init the loader again with what it had before.
        Context hostContext = MercuryLoadManager.getContext();
        MercuryLoadConfig hostConfig = MercuryLoadManager.getConfig();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://dd.resource.example", server.url())
                    .map("https://mtwebview.update.example", server.url()).save();
            MercuryLoadManager.init(app, new Host());
            boolean is64 = MTWebViewBuildInfo.is64Bit();
            // 2.0.1 needs a newer SDK than the device's: 1.23.4 (64-bit) or 1.22.7 (32-bit), as an integer
            Integer newest = is64 ? 102304 : 102207;
            assertEquals(newest, new MTWebViewVersionInfoTask().getResult());
            assertEquals(newest, new DivaVersionInfoTask().getResult());

            try {
                // A new task is made for each attempt, so the Wi-Fi attempt below starts fresh
                // rather than reusing the failed one.
                new DDDDownloadMTWebViewTask().getResult();
                fail("downloaded over mobile data");
            } catch (TaskException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("not on Wi-Fi"));
            }
            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // The returned path names the downloaded file, which is read whole as UTF-8 text
            // below.
            String path = new DDDDownloadMTWebViewTask().getResult();
            // The served file's text names the version and the word size it was chosen for.
            String version = is64 ? "1.23.4" : "1.22.7";
            assertEquals("web core " + version + (is64 ? " (64-bit)" : " (32-bit)"),
                    new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
            MercuryLoadManager.init(hostContext, hostConfig);
        }
    }
}
