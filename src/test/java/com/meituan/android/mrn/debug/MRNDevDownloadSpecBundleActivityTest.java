/*
 * Drives the activity that lists one bundle's versions and downloads a chosen one, against a local
 * ApiServer that the host mapping puts in place of the API host. The test waits for the two
 * versions to load, downloads and locks 1.1.0, then 1.0.0. It checks the manager resolves the name
 * to 1.0.0 with its files in the unzip directory, even though 1.1.0 stays installed. Each wait
 * polls the main looper for up to 30 seconds, because the fetches finish off the main thread. The
 * finally block removes both versions, their zips, the host mapping and the server, and restores
 * the saved app context.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.BundleMetaCache;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;

// The dev panel's versions of one bundle (from the update server's loopback stand-in): "download &
// lock" fetches a version's zip, checks its md5, unzips and installs it, and locks the bundle to
// it, so MRN loads that version even when a newer one is installed.
@RunWith(RobolectricTestRunner.class)
public class MRNDevDownloadSpecBundleActivityTest {
    /**
     * The bundle whose versions the server lists; it also names the zip files and unzip
     * directories the test checks and deletes.
     */
    private static final String NAME = "rn_movie_celebrity-news";

    @Test
    public void downloadsInstallsAndLocksTheChosenVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The current app context is saved first, so the finally block can put it back after the
        // test installs the application.
        WeakReference<Context> appContext = AppContextHolder.appContext;
        ApiServer server = ApiServer.start();
        ServerHostMapping mapping = new ServerHostMapping();
        try {
            AppContextHolder.setAppContext(app);
            // Requests to the API host go to the local server, and save() persists the mapping so
            // the activity's requests see it.
            mapping.map("http://api.mobile.test.example", server.url()).save();
            // As the bundle list opens it for a tapped name
            Intent intent = new Intent(app, MRNDevDownloadSpecBundleActivity.class)
                    .putExtra("INTENT_PRODUCTION_ENV", false).putExtra("INTENT_BUNDLE_NAME", NAME);
            MRNDevDownloadSpecBundleActivity activity = Robolectric.buildActivity(MRNDevDownloadSpecBundleActivity.class,
                    intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv);
            // Polls until both version rows arrive or 30 seconds pass, and the next assertion
            // reports a timeout as a wrong count.
            for (long end = System.currentTimeMillis() + 30000; list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
                idle();
            }
            // mrnbundles.json: two versions of the bundle
            assertEquals(2, list.getAdapter().getItemCount());
            // Rows are bound directly from the adapter, so position 0 is 1.0.0 and position 1 is
            // 1.1.0 without waiting for layout.
            RecyclerView.ViewHolder older = row(list, 0);
            RecyclerView.ViewHolder newer = row(list, 1);
            assertEquals("1.0.0", ((TextView) older.itemView.findViewById(R.id.mrn_download_bundle_item_version)).getText().toString());

            // Downloading 1.1.0 first installs it and locks the bundle to it.
            newer.itemView.findViewById(R.id.mrn_download_bundle_item_download).performClick();
            // Waits until that exact version is registered, which shows the download, md5 check
            // and unzip have all finished.
            for (long end = System.currentTimeMillis() + 30000; MRNBundleManager.sharedInstance().getBundle(NAME, "1.1.0") == null && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertEquals("1.1.0", MRNBundleManager.sharedInstance().getBundle(NAME).version);

            // Downloading the older version second shows the lock moves back to it even though a
            // newer version is installed.
            older.itemView.findViewById(R.id.mrn_download_bundle_item_download).performClick();
            for (long end = System.currentTimeMillis() + 30000; !"1.0.0".equals(MRNBundleManager.sharedInstance().getBundle(NAME).version) && System.currentTimeMillis() < end; ) {
                idle();
            }
            MRNBundle locked = MRNBundleManager.sharedInstance().getBundle(NAME);
            assertEquals("1.0.0", locked.version);
            assertEquals(1, locked.bundleType);
            // The locked bundle's files sit in the unzip directory under name_version, here
            // rn_movie_celebrity-news_1.0.0.
            assertEquals(new File(BundleRegistry.getInstance().getUnzipDir(), NAME + "_1.0.0").getPath(), locked.getBundlePath());
        } finally {
            // Cleanup runs for each version that got registered: it drops the bundle from
            // BundleMetaCache and the manager, then deletes its zip, named for example
            // rn_movie_celebrity-news_1.1.0.zip.
            MRNBundleManager manager = MRNBundleManager.sharedInstance();
            for (String version : new String[]{"1.0.0", "1.1.0"}) {
                MRNBundle bundle = manager.getBundle(NAME, version);
                if (bundle != null) {
                    BundleMetaCache.removeFlyweight(bundle);
                    manager.removeBundlesAndInstances(java.util.Collections.singletonList(bundle));
                }
                // When the registry has no zip directory, there is no zip to delete and the
                // deletion is skipped.
                File zip = BundleRegistry.getInstance().getZipDir() == null ? null
                        : new File(BundleRegistry.getInstance().getZipDir(), NAME + "_" + version + ".zip");
                if (zip != null) {
                    zip.delete();
                }
            }
            // Restoring the saved reference directly, rather than through setAppContext, puts back
            // exactly what was there before, even if that was null.
            AppContextHolder.appContext = appContext;
            mapping.clear().save();
            server.stop();
        }
    }

    /**
     * Runs the main-looper tasks posted so far, then sleeps 50 ms so background network and unzip
     * work can move on before the next check.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /**
     * Creates and binds a view holder for a position without the list laying out; clicks on its
     * views fire the listeners bound for that row.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
