/*
 * Checks that a throwable passed to reportLocalCrash reaches the test's ApiServer as exactly one
 * log. The report host is mapped to the server before the call. The test polls receivedLogs for up
 * to 30 seconds, since the log may arrive after the call returns. The finally block nulls the
 * reporter's cached static instance by reflection so a later test builds a fresh one, then clears
 * the mapping and stops the server.
 */
package com.meituan.android.common.babel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

// The older log reporter's crash report: a caught throwable goes to the log server (the loopback stand-in) as one
// "catchexception" log of the default channel, its stack trace as the log's text, with a report id of its own.
@RunWith(RobolectricTestRunner.class)
public class LocalCrashReporterTest {

    @Test
    public void aCaughtThrowableReachesTheLogServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        // The cached reporter sits in a private static field; it is made accessible here so
        // finally can reset it.
        Field instance = LocalCrashReporter.class.getDeclaredField("localReporter");
        instance.setAccessible(true);
        try {
            // clear() first drops any mapping left by other tests before this host is added.
            new ServerHostMapping().clear().map("http://report.example", server.url()).save();
            LocalCrashReporter.obtainLocalReporter(app).reportLocalCrash(new IllegalStateException("seat lock lost"));

            List<JsonObject> received = server.receivedLogs();
            // Polls every 100 ms until a log appears or 30 s pass; on timeout the list stays empty
            // and the size assert fails.
            for (long end = System.currentTimeMillis() + 30000; received.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                received = server.receivedLogs();
            }
            assertEquals(1, received.size());
            JsonObject log = received.get(0);
            assertEquals("fe_perf_report", log.get("category").getAsString());
            assertEquals("catchexception", log.get("type").getAsString());
            JsonObject tags = log.getAsJsonObject("tags");
            assertTrue(tags.get("log").getAsString().contains("IllegalStateException: seat lock lost"));
            // The guid is only checked to be non-empty, as its value is produced per report.
            assertFalse(tags.get("guid").getAsString().isEmpty());
        } finally {
            instance.set(null, null);
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
