package com.belvevex.live.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvevex.live.core.util.SensitiveWordFilter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The sensitive word update, started as MainActivity's alarm starts it, over the loopback stand-in of
// the live server: with no list held it writes the whole list; a list older than the newest words
// gets them appended; an up-to-date list is left as it is; the filter reads what was written.
@RunWith(RobolectricTestRunner.class)
public class SensitiveUpdateServiceTest {

    private static SensitiveUpdateService runOnce() throws InterruptedException {
        ServiceController<SensitiveUpdateService> controller = Robolectric.buildService(SensitiveUpdateService.class).create();
        SensitiveUpdateService service = controller.get();
        for (int i = 0; i < 1200 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        return service;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void writesTheWholeListThenAppendsNewerWordsAndKeepsAnUpToDateList() throws Exception {
        ApiServer server = ApiServer.start();
        SensitiveUpdateService service = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: three words, the newest at 1765400000000.
            service = runOnce();
            assertEquals("刷钻外挂\r\n私下交易\r\n加微信返现", read(service.getWordFilePath()));
            assertEquals("1765400000000", read(service.getTimeFilePath()));
            assertTrue(SensitiveWordFilter.getInstance().containsSensitiveWord("来私下交易吧"));
            assertFalse(SensitiveWordFilter.getInstance().containsSensitiveWord("主播唱得好"));

            // A list held from 1765100000000 gets the two words since then appended.
            Files.write(new File(service.getWordFilePath()).toPath(), "刷钻外挂".getBytes(StandardCharsets.UTF_8));
            Files.write(new File(service.getTimeFilePath()).toPath(), "1765100000000".getBytes(StandardCharsets.UTF_8));
            service = runOnce();
            assertEquals("刷钻外挂\r\n私下交易\r\n加微信返现", read(service.getWordFilePath()));
            assertEquals("1765400000000", read(service.getTimeFilePath()));

            // Nothing newer: the files stay as they are.
            service = runOnce();
            assertEquals("刷钻外挂\r\n私下交易\r\n加微信返现", read(service.getWordFilePath()));
        } finally {
            if (service != null) {
                new File(service.getWordFilePath()).delete();
                new File(service.getTimeFilePath()).delete();
            }
            SensitiveWordFilter.getInstance().reload();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
