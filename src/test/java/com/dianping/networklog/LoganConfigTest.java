package com.dianping.networklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dianping.networklog.cache.ContextChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// The log's warn settings as its remote config hands them over: the first config applied gives the
// whitelist of each process (its biz ids and daily size), and a whitelisted query starts the warn writer.
@RunWith(RobolectricTestRunner.class)
public class LoganConfigTest {

    @Test
    public void theFirstConfigGivesThisProcessItsWarnWhitelist() {
        Application app = RuntimeEnvironment.getApplication();
        String process = ContextChecker.getProcessName(app);
        File warnDir = new File(new File(app.getFilesDir(), "logan"), "warn");
        try {
            // Horn's engine is not started here: the log's registration with it counts as done.
            LoganConfig.configRegistered.set(true);
            LoganConfig.onConfigChanged("{\"warn_max_queue\":256,\"warn_bizid_whitelist\":[{\"processName\":\""
                    + process + "\",\"warnDayMaxLength\":10485760,\"bizInfo\":[{\"bizId\":\"pay\",\"maxLimitCount\":10}]}]}");
            // A later config keeps the first one's whitelist and queue size.
            LoganConfig.onConfigChanged("{\"warn_max_queue\":64,\"warn_bizid_whitelist\":[{\"processName\":\""
                    + process + "\",\"bizInfo\":[{\"bizId\":\"4012\",\"maxLimitCount\":10}]}]}");
            LoganConfig.init(app);

            assertEquals(256, LoganConfig.maxQueue);
            assertTrue(LoganConfig.isCurrentProcessInWhitelist());
            assertEquals(10485760L / 5, LoganConfig.getWarnHourlyMaxLength());
            assertFalse(warnDir.exists());
            assertFalse(LoganConfig.isBizIdWhitelisted("4012"));
            assertTrue(LoganConfig.isBizIdWhitelisted("pay"));
            // A biz id query starts the warn writer, which keeps its files in the log's "warn" folder.
            assertTrue(warnDir.isDirectory());
        } finally {
            LoganConfig.configRegistered.set(false);
            LoganConfig.configApplied.set(false);
            LoganConfig.bizLimitsByProcess.clear();
            LoganConfig.warnDayMaxLengths.clear();
            LoganConfig.maxQueue = LoganConfig.defaultMaxQueue;
            LoganConfig.context = null;
            WarnLogManager.started.set(false);
        }
    }
}
