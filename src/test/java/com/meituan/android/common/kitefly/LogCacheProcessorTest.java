package com.meituan.android.common.kitefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meituan.android.common.kitefly.utils.FileCountLimitedDiscCache;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

// The log reporter's processor chain, at its head (LogCacheProcessor): a log to be sent at once (status 4) that
// the log server can't take is kept in the local cache, and the next cached-log upload sends it to the log server
// (the loopback stand-in) under the category the uploader looks up, then drops it from the cache.
@RunWith(RobolectricTestRunner.class)
public class LogCacheProcessorTest {

    @Test
    public void aLogThatCantBeSentWaitsInTheCacheForTheNextUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean first = LogProcessor.isFirst;
        boolean registered = LogProcessor.isApplicationRegister;
        boolean anrSet = LogProcessor.isNeedSetAnrListener;
        AnrWatcher.OnAnrTriggeredListener anrListener = AnrWatcher.getInstance().onAnrTriggeredListener;
        FileCountLimitedDiscCache pickupFiles = LogPickupProcessorNew.limitFileCaches;
        // The first processor of a process also queues the start-up uploads; this test's processor is not the first.
        LogProcessor.isFirst = true;
        ApiServer down = ApiServer.start();
        String unreachable = down.url();
        down.stop();
        ApiServer server = ApiServer.start();
        try {
            LogCacher cacher = new LogCacher(app);
            LogCacheProcessor processor = new LogCacheProcessor(app, cacher, new LogUploader(app, null));
            new ServerHostMapping().clear().map("https://log-report.example", unreachable).save();
            Log log = new Log.Builder("seat map drawn in 820 ms").tag("seat_render").status(4).value(820).build();
            assertFalse(processor.process(log));
            assertEquals(1, cacher.calculateDBCount().get());

            new ServerHostMapping().clear().map("https://log-report.example", server.url()).save();
            assertTrue(processor.reportCachedLog());
            assertEquals(0, cacher.calculateDBCount().get());
            List<JsonObject> received = server.receivedLogs();
            assertEquals(1, received.size());
            assertEquals("met_babel_android", received.get(0).get("category").getAsString());
            assertEquals("seat_render", received.get(0).get("type").getAsString());
            assertEquals("seat map drawn in 820 ms", received.get(0).getAsJsonObject("tags").get("log").getAsString());
            // The loss-rate statistics count each sent log under the status its tags carry.
            assertEquals(4, received.get(0).getAsJsonObject("tags").get("status").getAsInt());
        } finally {
            LogProcessor.mExecutorService.submit(() -> { }).get(30, TimeUnit.SECONDS);
            LogProcessor.logArray.clear();
            LogProcessor.isFirst = first;
            LogProcessor.isApplicationRegister = registered;
            LogProcessor.isNeedSetAnrListener = anrSet;
            AnrWatcher.getInstance().setOnAnrTriggeredListener(anrListener);
            // The watcher hooks the main looper's message log (one main looper serves every test).
            if (AnrWatcher.getInstance().mPrinter != null) {
                Looper.getMainLooper().setMessageLogging(null);
            }
            LogPickupProcessorNew.limitFileCaches = pickupFiles;
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
