/*
 * Sends two metrics through the private reportMSIMetrics API and reads what was logged under the
 * Babel tag with ShadowLog, one line per metric in the order sent. The exception metric's line
 * starts with its type and its value as a float, and it carries the bundle name and env from the
 * container's ContainerInfo. The execute metric's line is checked for which detail stages appear
 * and with what times.
 */
package com.meituan.msi.api.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.provider.IContainerInfoProvider;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** A page reports its API metrics through the container's dispatcher; they go out as log reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportMSIMetricsApiTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { }
    }

    @Test
    public void exceptionsAndTracedExecutionsAreReportedWithTheContainersBundle() {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, new IContainerInfoProvider() {
                    public ContainerInfo getContainerInfo() { return new ContainerInfo("bundle-7", "mrn"); }
                }, null, null), null);
        // The exception metric has a value of 1, which is logged as 1.0. The execute metric has no
        // value but carries a $sr tag and two stage times in details.
        String metrics = "{\"metrics\":["
                + "{\"category\":\"prism-report-knb\",\"type\":\"msi.api.exception\",\"value\":1,"
                + "\"tags\":{\"name\":\"getHash\"}},"
                + "{\"category\":\"prism-report-knb\",\"type\":\"msi.api.execute\","
                + "\"tags\":{\"$sr\":0.5,\"traceId\":\"t-1\",\"scope\":\"default\",\"apiName\":\"getHash\"},"
                + "\"details\":{\"msi_callback_msi_fe_start\":30,\"msi_invoke_msi_fe_start\":5}}]}";
        Answers page = new Answers();
        dispatcher.invoke("private", "reportMSIMetrics", "mrn", metrics, page);
        assertEquals(0, page.ok.code);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Babel");
        // Exactly one Babel line per metric, so index 0 is the exception and index 1 the execute.
        assertEquals(2, logs.size());
        String exception = logs.get(0).msg;
        assertTrue(exception, exception.startsWith("msi.api.exception 1.0"));
        // bundle_name and env come from the provider's ContainerInfo, bundle-7 and mrn, not from
        // the metric's own tags.
        assertTrue(exception, exception.contains("bundle_name=bundle-7") && exception.contains("env=mrn"));
        // the trace's details start at its last stage that has a time; stages missing after it count 0
        String execute = logs.get(1).msg;
        assertTrue(execute, execute.contains("\"msi_callback_msi_fe_start\":30"));
        assertTrue(execute, execute.contains("\"msi_invoke_sdk_start\":0"));
        assertTrue(execute, execute.contains("\"msi_invoke_msi_fe_start\":5"));
        assertFalse(execute, execute.contains("msi_callback_msi_fe_end"));
    }
}
