/*
 * Builds one dispatcher over a real Robolectric activity and calls the rcfMeterMsi APIs by name
 * through it. A response-time record is sent on the metrics thread and checked in the "Babel" log
 * tag. A record with no tech stack gets no answer at all. A separate test calls shrRecord directly
 * on a new instance.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.metrics.util.safe.SafeThreadManager;
import com.meituan.msi.MsiPage;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// A web page's response time and the screen's refresh rate, as the container's dispatcher calls
// the app's "rcfMeterMsi" APIs by name.
@RunWith(RobolectricTestRunner.class)
public class RcfMeterMsiTest {

    /**
     * Success and failure both land in the same slot, so the result is null only when neither
     * callback fires, as happens for a dropped record.
     */
    private static ApiResponse call(ApiDispatcher dispatcher, String api, String json) {
        ApiResponse[] answer = new ApiResponse[1];
        assertNull(dispatcher.invoke("default", api, "knb", json, new ApiCallback<ApiResponse>() {
            public void onSuccess(ApiResponse r) { answer[0] = r; }
            public void onFailure(ApiResponse r) { answer[0] = r; }
        }));
        return answer[0];
    }

    @Test
    public void aWebPagesResponseTimeIsReportedAndItGetsTheRefreshRate() {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(new ActivityContext() {
                    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                    public Activity getActivity() { return activity; }
                    public Context getContext() { return activity.getApplicationContext(); }
                    public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
                }, null, null, null), null);

        // value 120.7 with one tag, from=list; the dispatcher answers code 0 before anything is
        // sent.
        ApiResponse recorded = call(dispatcher, "irdRecord",
                "{\"pageNickname\":\"movie_detail\",\"techStack\":\"knb\",\"value\":120.7,\"tags\":{\"from\":\"list\"}}");
        assertEquals(0, recorded.code);
        // Sending happens on the metrics thread's looper; idling it runs the queued send before
        // the log is read.
        shadowOf(SafeThreadManager.getInstance().getLooper()).idle();
        StringBuilder sent = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Babel")) {
            sent.append(item.msg).append('\n');
        }
        // The recorded 120.7 is sent as 120.0, so the fraction is dropped rather than rounded up
        // to 121.
        assertTrue(sent.toString(), sent.toString().startsWith("metricx.response.duration 120.0 {"));
        // The page nickname is sent among the tags, next to the page's own from=list.
        assertTrue(sent.toString(), sent.toString().contains("pageNickname=movie_detail")
                && sent.toString().contains("from=list"));

        // a record without its tech stack is dropped: no answer, nothing more sent
        assertNull(call(dispatcher, "irdRecord", "{\"pageNickname\":\"movie_detail\",\"value\":5}"));

        ApiResponse rate = call(dispatcher, "getCurrentRefreshRate", "{}");
        // The answer's data is an RcfResponseParams, and 60 is the refresh rate of the Robolectric
        // test display.
        assertEquals(60f, ((RcfResponseParams) rate.data).refreshRate, 0.01f);
    }

    @Test
    public void aScrollHitchRecordIsAnsweredWhileItsSwitchIsOff() {
        RcfRequestParams params = new RcfRequestParams();
        params.pageNickname = "movie_detail";
        params.techStack = "knb";
        params.value = 0.2f;
        MsiPage page = new MsiPage();
        // the app's metrics config leaves the RCF switch off
        new RcfMeterMsi().shrRecord(params, page);
        // The answer is still code 0 even though the switch is off, so the page is not told that
        // nothing was recorded.
        assertEquals(0, page.code);
    }
}
