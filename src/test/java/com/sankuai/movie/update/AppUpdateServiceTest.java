/*
 * Starts AppUpdateService with no active network. It checks that the service copies the apk_path
 * and apk_url extras into its fields but does not begin downloading. MovieUtils caches the network
 * type statically, so every change to the shadow ConnectivityManager is followed by
 * resetNetStatus.
 */
package com.sankuai.movie.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sankuai.common.utils.MovieUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateServiceTest {

    // The network type is a static cache; later tests in this JVM must find the network up again.
    @After
    public void reconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Restores a connected, available mobile network (TYPE_MOBILE, subtype 0) and then
        // refreshes the cache so it sees the network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MovieUtils.resetNetStatus(manager);
    }

    @Test
    public void readsTheApkExtrasAndStartsNoDownloadWhileOffline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to the service.
        shadowOf(manager).setActiveNetworkInfo(null);
        MovieUtils.resetNetStatus(manager);
        Intent intent = new Intent(app, AppUpdateService.class)
                .putExtra("apk_path", "/sdcard/update.apk")
                .putExtra("apk_url", "http://127.0.0.1/update.apk");

        // startCommand(0, 1) delivers the intent with no flags and start id 1, which runs
        // onStartCommand.
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, intent).create().startCommand(0, 1).get();

        assertEquals("/sdcard/update.apk", service.apkPath);
        assertEquals("http://127.0.0.1/update.apk", service.apkUrl);
        assertFalse(service.downloading);
    }
}
