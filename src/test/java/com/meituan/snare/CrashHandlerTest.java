/*
 * Installs a recording default handler and inits the crash handler on top of it, then throws from
 * a named thread. It reads back the crash file, the stage file and the log the local ApiServer
 * received. The finally block restores the earlier handler and reporter and resets the crash
 * handler's static fields so later tests start fresh.
 */
package com.meituan.snare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.meituan.metrics.provider.CrashReporter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// The app's uncaught-exception capture: a thread's crash is written to the snare crash file (tombstone, trace,
// crash type and guid), its stage file records the steps, the crash goes to the log server as a "crash" log, and the
// handler installed before gets the crash after that.
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aThreadsCrashLeavesItsFileAndReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CrashReporter reporterBefore = CrashReporter.instance;
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        try {
            // Maps the report host to the local ApiServer, so the crash log lands in
            // server.receivedLogs.
            new ServerHostMapping().clear().map("http://report.example", server.url()).save();
            // Set before init, so this lambda is the handler the crash handler forwards to, and
            // passedOn holds what reaches it.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
            CrashHandler.getInstance().init(app, new CrashConfig());

            IllegalStateException crash = new IllegalStateException("seat map lost");
            Thread thread = new Thread(() -> {
                throw crash;
            }, "seat-loader");
            thread.start();
            // Waits up to 30 seconds for the thread, and with it the handler's file writing, to
            // end.
            thread.join(30000);

            assertSame(crash, passedOn.get());
            String text = new String(Files.readAllBytes(
                    new File(CrashFileManager.getInstance().getCrashFilePath("Java-crash")).toPath()), StandardCharsets.UTF_8);
            assertTrue(text.startsWith("****************Tombstone****************\n"));
            assertTrue(text.contains("IllegalStateException: seat map lost"));
            // The guid in the file must equal the one CrashFileManager gives for the Java-crash
            // type, the same guid checked in the log tags below.
            assertTrue(text.contains("Crash type\njava\nCrash UUID\n" + CrashFileManager.getInstance().getCrashGuid("Java-crash")));
            assertTrue(text.contains("Thread name\nseat-loader\n"));
            String stages = new String(Files.readAllBytes(
                    new File(CrashFileManager.getInstance().getCrashIdFilePath("Java-crash")).toPath()), StandardCharsets.UTF_8);
            assertTrue(stages.startsWith("File Create\n"));

            List<JsonObject> received = server.receivedLogs();
            // The upload can finish after the thread ends, so the log list is polled every 100 ms
            // for up to 30 seconds, stopping at the first non-empty result.
            for (long end = System.currentTimeMillis() + 30000; received.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                received = server.receivedLogs();
            }
            // Exactly one log, so a second upload of the same crash would fail here.
            assertEquals(1, received.size());
            JsonObject log = received.get(0);
            assertEquals("crash", log.get("type").getAsString());
            JsonObject tags = log.getAsJsonObject("tags");
            assertTrue(tags.get("log").getAsString().contains("IllegalStateException: seat map lost"));
            assertEquals(CrashFileManager.getInstance().getCrashGuid("Java-crash"), tags.get("guid").getAsString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            CrashReporter.instance = reporterBefore;
            CrashHandler.instance.defaultHandler = null;
            CrashHandler.instance.context = null;
            CrashHandler.instance.config = null;
            // These static fields keep their values after the test, so they are set to fixed
            // values and later tests do not depend on this one.
            CrashHandler.crashing.set(true);
            CrashHandler.writeComplete = false;
            CrashHandler.stage = "";
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
