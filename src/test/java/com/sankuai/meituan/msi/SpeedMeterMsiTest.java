/*
 * Runs the speed-measurement API through its start, step, record and report calls, all keyed by
 * one identifier. The report goes to the "PageSpeedMeter" log tag. A task is removed once it is
 * reported. Both error paths answer code 500 with a message.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeterMsiTest {

    /**
     * The identifier is the key that ties start, step, record and report to one task.
     */
    private static SpeedParams params(String id) {
        SpeedParams p = new SpeedParams();
        p.identifier = id;
        return p;
    }

    /**
     * All PageSpeedMeter lines so far, joined with newlines, so a later call can be compared
     * against this text to prove nothing new was sent.
     */
    private static String reports() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PageSpeedMeter")) {
            b.append(item.msg).append('\n');
        }
        return b.toString();
    }

    @Test
    public void aPageSpeedTaskRecordsItsStepsAndIsReportedOnceWithItsTags() {
        // MSI finds the API through the service loader under its registered key
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "speedMeterMsi");
        // Exactly one API is registered under this key.
        assertEquals(1, apis.size());
        SpeedMeterMsi api = (SpeedMeterMsi) apis.get(0);
        long now = System.currentTimeMillis();

        SpeedParams start = params("movie_detail");
        // Starting 500 ms in the past gives the later steps a known offset.
        start.startTime = now - 500;
        MsiPage page = new MsiPage();
        api.metricsCustomSpeedStart(start, page);
        assertEquals(0, page.code);

        SpeedParams step = params("movie_detail");
        step.stepName = "first_paint";
        api.metricsCustomSpeedStep(step, page);
        SpeedParams record = params("movie_detail");
        record.steps = new HashMap<>();
        // data_ready at now − 200 lies (now − 200) − (now − 500) = 300 ms after the start.
        record.steps.put("data_ready", now - 200);
        // A step with a null time is left out of the report, as the check for no_time below shows.
        record.steps.put("no_time", null);
        api.metricsCustomSpeedRecord(record, page);
        assertEquals(0, page.code);

        SpeedParams report = params("movie_detail");
        report.tags = new HashMap<>();
        report.tags.put("movieId", 42);
        api.metricsCustomSpeedReport(report, page);
        assertEquals(0, page.code);
        String sent = reports();
        // The report line reads: identifier, then JS_DELAYED, then the step map with first_paint
        // first.
        assertTrue(sent, sent.startsWith("movie_detail JS_DELAYED {first_paint="));
        assertTrue(sent, !sent.contains("no_time") && sent.contains("{movieId=42}"));
        java.util.regex.Matcher ready = java.util.regex.Pattern.compile("data_ready=(\\d+)").matcher(sent);
        // The reported data_ready must be within 50 of the 300 ms worked out above.
        assertTrue(sent, ready.find() && Math.abs(Long.parseLong(ready.group(1)) - 300) < 50);

        // the reported task is gone: a second report finds none and sends nothing
        MsiPage again = new MsiPage();
        api.metricsCustomSpeedReport(report, again);
        // A second report fails with 500 and the message in data, and the log text stays the same
        // as after the first report.
        assertEquals(500, again.code);
        assertEquals("未进行过测速打点，不上报", again.data);
        assertEquals(sent, reports());
    }

    @Test
    public void aStepForAnIdentifierNeverStartedIsAnsweredWithItsErrorOnly() {
        SpeedParams step = params("never_started");
        step.stepName = "first_paint";
        MsiPage page = new MsiPage();
        new SpeedMeterMsi().metricsCustomSpeedStep(step, page);
        // the error stays the answer: no success follows it
        assertEquals(500, page.code);
        // The 500 code and its message stay on the page, because the step is never recorded as a
        // success afterwards.
        assertEquals("不存在对应该标识符的测速任务", page.data);
    }
}
