package com.sankuai.movie.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sankuai.common.utils.MovieUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateServiceTest {

    @Test
    public void readsTheApkExtrasAndStartsNoDownloadWhileOffline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MovieUtils.resetNetStatus(manager);
        Intent intent = new Intent(app, AppUpdateService.class)
                .putExtra("apk_path", "/sdcard/update.apk")
                .putExtra("apk_url", "http://127.0.0.1/update.apk");

        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, intent).create().startCommand(0, 1).get();

        assertEquals("/sdcard/update.apk", service.apkPath);
        assertEquals("http://127.0.0.1/update.apk", service.apkUrl);
        assertFalse(service.downloading);
    }
}
