/*
 * Opens the remote update activity with the app-update host mapped to a local ApiServer. It checks
 * the shown check-update address, then presses force update and polls for up to 30 seconds. The
 * poll stops once the text lists rn_movie_celebrity-news and the manager has it installed, and the
 * test checks the newest version, 1.1.0, was both listed and installed. The finally block clears
 * the mapping and stops the UpdateThread singleton, waiting for it and resetting it. It also
 * removes every installed bundle and stops the server, so later tests start without them.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.update.UpdateThread;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// The dev panel's remote bundle screen: its update check lists the bundles the update server
// serves, and the forced update installs them.
@RunWith(RobolectricTestRunner.class)
public class MRNDevUpdateConfigActivityTest {

    @Test
    public void checksTheUpdateServerAndInstallsItsBundles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        ServerHostMapping mapping = new ServerHostMapping();
        try {
            // Maps the update host to the local server; save() persists the mapping for the
            // activity's requests.
            mapping.map("http://appupdate.example", server.url()).save();
            // As the dev panel opens it (the manifest registers it)
            MRNDevUpdateConfigActivity activity = Robolectric.buildActivity(MRNDevUpdateConfigActivity.class,
                    new Intent(app, MRNDevUpdateConfigActivity.class)).setup().get();
            // The address shows the mapped-from host, not the local server's URL, followed by the
            // checkUpdateV2 path with ci=1.
            assertEquals("http://appupdate.example/appupdate/mrn/checkUpdateV2?ci=1",
                    ((TextView) activity.findViewById(R.id.tv_remote_address)).getText().toString());

            activity.findViewById(R.id.mrn_dev_force_btn).performClick();
            TextView list = activity.findViewById(R.id.bundle_list_text);
            MRNBundle installed = null;
            // Waits for both results, since the text list and the installed bundle arrive
            // separately; the manager is checked again after each idle.
            for (long end = System.currentTimeMillis() + 30000; (installed == null || !list.getText().toString().contains("rn_movie_celebrity-news")) && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                installed = MRNBundleManager.sharedInstance().getBundle("rn_movie_celebrity-news");
            }
            // mrnbundles.json: the newest version of each of its bundles
            assertTrue(list.getText().toString().contains("\"bundleVersion\": \"1.1.0\""));
            assertEquals("1.1.0", installed.version);
        } finally {
            mapping.clear().save();
            // The update thread is quit and joined, so it finishes before the cleanup below runs.
            UpdateThread.getInstance().quit();
            UpdateThread.getInstance().join();
            // Clearing the static instance makes the next getInstance build a new thread instead
            // of returning the quit one.
            ReflectionHelpers.setStaticField(UpdateThread.class, "instance", null);
            // Every installed bundle is removed, including any the forced update brought in beyond
            // the one checked here.
            MRNBundleManager.sharedInstance().removeBundlesAndInstances(MRNBundleManager.sharedInstance().getAllBundles());
            server.stop();
        }
    }
}
