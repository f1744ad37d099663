/*
 * Exercises the start-up optimizer, which starts fetching a page's bundle on a background executor
 * before the page exists and later hands its loader to the page. The test starts the prefetch for
 * the mine tab link and waits up to 30 seconds for the fetch callback to finish. It then takes the
 * loader with a listener and idles the main looper so the stored outcome is replayed. The bundle
 * manager singleton is saved and restored by reflection around each test, and the executor is shut
 * down afterwards.
 */
package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.sankuai.movie.mine.MineRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PageStartupOptimizerTest {

    /**
     * Holds MRNBundleManager's static instance as it was before the test; tearDown puts it back so
     * a manager created during the test does not reach other tests.
     */
    private Object savedBundleManager;
    private ExecutorService executor;

    @Before
    public void setUp() throws Exception {
        savedBundleManager = bundleManagerField().get(null);
        executor = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() throws Exception {
        executor.shutdownNow();
        bundleManagerField().set(null, savedBundleManager);
    }

    @Test
    public void theStartPrefetchesTheBundleAndReplaysItsLoadErrorToThePageThatTakesTheLoaderOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mine tab's MRN link, as the router hands it to the start-up optimizer
        Uri uri = MineRouter.createMineIntent().getData();
        PageStartupOptimizer optimizer = new PageStartupOptimizer(uri, executor, null, app, false);

        assertTrue(optimizer.startPrefetch(MRNStandardActivity.class.getName(), uri));
        long until = System.currentTimeMillis() + 30000;
        // The fetch runs on the executor's thread, so done is polled every 10 ms until it turns
        // true or the 30 s deadline passes, and the test then goes on either way.
        while (!optimizer.fetchCallback.done && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }

        final List<ErrorInfo> errors = new ArrayList<>();
        final List<MRNBundle> bundles = new ArrayList<>();
        MRNBundleLoader.BundleLoadListener page = new MRNBundleLoader.BundleLoadListener() {
            @Override
            public void onFetchProgress(MRNBundle bundle, int progress) {
                bundles.add(bundle);
            }

            @Override
            public void onFetchError(ErrorInfo error, Throwable throwable, String message) {
                errors.add(error);
            }
        };
        assertNotNull(optimizer.takeBundleLoader("rn_movie_moviechannel-minecenter", page));
        // The replay to the listener is posted to the main looper, so nothing reaches it until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // No bundle is installed: the stored error reaches the page on the main thread
        assertEquals(1, errors.size());
        assertEquals(MRNBundleLoader.ERROR_BUNDLE_NOT_FOUND, errors.get(0).getErrorCode());
        // No progress callback arrives, because the fetch ended in the not-found error.
        assertTrue(bundles.isEmpty());
        // The loader is handed out once
        assertNull(optimizer.takeBundleLoader("rn_movie_moviechannel-minecenter", page));
    }

    /**
     * Opens MRNBundleManager's private static instance field so the test can read and reset the
     * singleton.
     */
    private static Field bundleManagerField() throws Exception {
        Field field = MRNBundleManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }
}
