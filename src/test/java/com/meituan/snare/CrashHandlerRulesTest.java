/*
 * Drives the crash handler with throwables raised on real threads. setUp points the report host at
 * a local ApiServer, installs a recording default handler and then inits the crash handler in
 * front of it. tearDown restores the earlier handler and reporter and resets the crash handler's
 * static fields.
 */
package com.meituan.snare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meituan.metrics.provider.CrashReporter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

// The crash capture's rules: a stack overflow's tombstone keeps the top and bottom 50 frames with a mark between;
// the finalizer watchdog's timeout is no crash (no file, not passed on), and the next real crash is still written.
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerRulesTest {
    /**
     * Holds the throwable the crash handler forwards to the handler installed before it; atomic
     * because it is set on the crashing thread and read on the test thread.
     */
    private final AtomicReference<Throwable> passedOn = new AtomicReference<>();
    private Thread.UncaughtExceptionHandler before;
    private CrashReporter reporterBefore;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        before = Thread.getDefaultUncaughtExceptionHandler();
        reporterBefore = CrashReporter.instance;
        // Maps the report host to the local server, so anything the handler uploads goes there.
        new ServerHostMapping().clear().map("http://report.example", server.url()).save();
        // Installed before init, so this lambda is the default handler in place when the crash
        // handler is set up, and the one crashes are expected to be forwarded to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication(), new CrashConfig());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashReporter.instance = reporterBefore;
        CrashHandler.instance.defaultHandler = null;
        CrashHandler.instance.context = null;
        CrashHandler.instance.config = null;
        // These static fields keep their values across tests in the class, so each is put back to
        // a fixed value here.
        CrashHandler.crashing.set(true);
        CrashHandler.writeComplete = false;
        CrashHandler.stage = "";
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable t) throws E {
        throw (E) t;
    }

    private static void crash(String threadName, Throwable crash) throws InterruptedException {
        Thread thread = new Thread(() -> CrashHandlerRulesTest.<RuntimeException>rethrow(crash), threadName);
        thread.start();
        // Waits at most 30 seconds for the thread, and the handler's writing, to end before the
        // assertions read the file.
        thread.join(30000);
    }

    private static File crashFile() {
        return new File(CrashFileManager.getInstance().getCrashFilePath("Java-crash"));
    }

    @Test
    public void aStackOverflowKeepsTheTopAndBottomFiftyFrames() throws Exception {
        StackOverflowError overflow = new StackOverflowError();
        StackTraceElement[] frames = new StackTraceElement[1024];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new StackTraceElement("SeatMap", "f" + i, "SeatMap.java", i);
        }
        overflow.setStackTrace(frames);
        crash("seat-loader", overflow);

        assertSame(overflow, passedOn.get());
        String text = new String(Files.readAllBytes(crashFile().toPath()), StandardCharsets.UTF_8);
        String tombstone = text.substring(0, text.indexOf("--- --- ---"));
        // Splitting on the frame prefix with limit -1 gives one more piece than there are frames,
        // so 100 frames means 50 from the top and 50 from the bottom of the 1024.
        assertEquals(100, tombstone.split("\n    at ", -1).length - 1);
        // Frames f0 to f49 are kept, then the mark, then f974 to f1023; 1024 minus 50 is 974.
        assertTrue(tombstone.contains("SeatMap.f49(SeatMap.java:49)\n====== omit intermediate stacktrace =====\n    at SeatMap.f974("));
        assertTrue(tombstone.endsWith("SeatMap.f1023(SeatMap.java:1023)\n"));
    }

    @Test
    public void theFinalizerWatchdogsTimeoutIsNoCrash() throws Exception {
        // A TimeoutException on a thread named FinalizerWatchdogDaemon is swallowed: nothing is
        // forwarded and no file is written.
        crash("FinalizerWatchdogDaemon", new TimeoutException("finalize() timed out"));
        assertNull(passedOn.get());
        assertFalse(crashFile().exists());

        IllegalStateException real = new IllegalStateException("seat map lost");
        // A later crash on an ordinary thread shows the swallowed one left the handler still able
        // to write and forward.
        crash("seat-loader", real);
        assertSame(real, passedOn.get());
        assertTrue(new String(Files.readAllBytes(crashFile().toPath()), StandardCharsets.UTF_8).contains("seat map lost"));
    }
}
