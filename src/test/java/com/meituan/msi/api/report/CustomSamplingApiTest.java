/*
 * Sends customSampling through an ApiDispatcher and reads the result from the ContainerContext's
 * call-limit provider, which is a CallLimiter. generalRate becomes the limiter's defaultLimit.
 * Each apiSampling entry is stored in overrides under its scope followed by its name. When two
 * entries name the same API, the later rate replaces the earlier one.
 */
package com.meituan.msi.api.report;

import static org.junit.Assert.assertEquals;

import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.routing.CallLimiter;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page sets its container's API sample rates through the dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class CustomSamplingApiTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { }
    }

    @Test
    public void theRatesGoToTheContainersLimiterTheLastOfAnApiWinning() {
        ContainerContext container = new ContainerContext(null, null, null, null);
        // The dispatcher writes into this container object, so the limiter is read back from the
        // same context.
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null), container, null);
        Answers page = new Answers();
        dispatcher.invoke("default", "customSampling", "mrn", "{\"generalRate\":500,\"apiSampling\":["
                + "{\"scope\":\"default\",\"name\":\"getHash\",\"sampleRate\":100},"
                + "{\"scope\":\"default\",\"name\":\"getHash\",\"sampleRate\":200}]}", page);
        assertEquals(0, page.ok.code);
        CallLimiter limiter = (CallLimiter) container.getCallLimitProvider();
        assertEquals(500, limiter.defaultLimit);
        // The key joins scope and name with nothing between them, default plus getHash. The rates
        // 100 then 200 leave 200.
        assertEquals(Integer.valueOf(200), limiter.overrides.get("defaultgetHash"));
    }
}
