package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.horn2.HornManager;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.drama.horn.HornInitializer;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Horn's single fetch after the launch, as a push's refetch asks it: the config service answers 304 for the ETag
// that the client holds, and the callback gets the config kept on disk.
@RunWith(RobolectricTestRunner.class)
public class HornAnswersTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        new ServerHostMapping().map("https://horn.config.example", server.url())
                .map("https://horn3.config.example", server.url()).save();
        HornManager stale = InnerHorn.sManager;
        if (stale != null) {
            stale.mHornWorker.shutdownNow();
            stale.mCallbackService.shutdownNow();
            InnerHorn.sManager = null;
        }
        new HornInitializer().init(app);
        // The launch batches (movie_drama among the app's types) are over once the launch queue is gone.
        for (long end = System.currentTimeMillis() + 30000; InnerHorn.sManager.mLaunchRequest != null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    @After
    public void tearDown() {
        if (InnerHorn.sStorage != null) {
            InnerHorn.sStorage.clearConfig("movie_drama");
        }
        server.stop();
    }

    @Test
    public void aNotModifiedAnswerHandsThePushedRefetchTheKeptConfig() throws Exception {
        BlockingQueue<String> configs = new LinkedBlockingQueue<>();
        Horn.register("movie_drama", (enable, config) -> configs.add(config));
        // Registered, the callback is first answered from the disk copy of the launch batch.
        assertTrue(configs.poll(30, TimeUnit.SECONDS).contains("\"enable\":true"));
        StorageBean kept = InnerHorn.sStorage.loadConfig("movie_drama", 0);
        // The copy on disk is marked: a 304 hands the callback this text rather than the service's, and confirms
        // the kept poll duration.
        kept.customer = "{\"enable\":false}";
        kept.pollDuration = 77;
        InnerHorn.sStorage.storeConfig(kept);

        InnerHorn.sManager.reFetchConfig("movie_drama", "push");
        assertEquals("{\"enable\":false}", configs.poll(30, TimeUnit.SECONDS));
        assertEquals(77, InnerHorn.sManager.getHornMeta("movie_drama").pollDuration);
    }
}
