package com.meituan.met.mercury.load.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meituan.met.mercury.load.bean.DDDMonitorData;
import com.meituan.met.mercury.load.core.DDLoaderException;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.LoadListener;
import com.meituan.met.mercury.load.repository.task.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDDMetricsEventListenerTest {

    // A br download as its task reports it to the load's listener: enqueued, file fetch started
    // (onTaskFinish, called just before the fetch), fetched; the ready resource then carries the
    // task's timings, kind and sizes, and its origin.
    @Test
    public void aReadyResourceCarriesItsDownloadTaskTimings() {
        DDDMetricsEventListener metrics = DDDMetricsEventListener.create();
        metrics.reportEnabled = false;
        LoadListener listener = metrics;
        DownloadTask task = task(listener);

        listener.onTaskStart(task);
        listener.onTaskFinish(task);
        listener.onTaskSuccess(task);
        DDResource resource = new DDResource("bundle", "1", "/data/bundle");
        resource.fromNet = true;
        listener.onResourceReady(resource);

        DDDMonitorData data = resource.getMonitorData();
        assertEquals("net", data.source);
        assertEquals("br", data.downloadType);
        assertEquals(300, data.downloadLengthForSuccess);
        assertEquals(900, data.bundleSize);
        DDDMonitorData.DownloadTaskMonitorData taskData = data.downloadTaskData.get(0);
        assertTrue(taskData.downloadFileStart >= taskData.downloadTaskEnqueued);
        assertTrue(taskData.downloadFileEnd >= taskData.downloadFileStart);
        assertNotNull(resource.getLoadPhaseData());
    }

    // A failed download's exception names its resource: the listener builds that resource's
    // timings and hands them to the exception as its load phase data.
    @Test
    public void aFailedResourceGetsItsTimingsThroughTheException() {
        DDDMetricsEventListener metrics = DDDMetricsEventListener.create();
        metrics.reportEnabled = false;
        LoadListener listener = metrics;
        DownloadTask task = task(listener);
        listener.onTaskStart(task);

        DDLoaderException failure = new DDLoaderException((short) 4, "md5 not same!", "bundle", "1");
        DDDMonitorData data = listener.buildMonitorData(false, failure);

        assertSame(metrics.monitorDataMap.get("bundle-1"), data);
        assertTrue(data.loadEnd > 0);
        assertNotNull(failure.getLoadPhaseData());
    }

    private static DownloadTask task(LoadListener listener) {
        DownloadTask task = new DownloadTask(listener, null) {
            @Override
            public void execute() {
            }
        };
        task.business = "biz";
        task.resourceName = "bundle";
        task.resourceVersion = "1";
        task.taskType = "br";
        task.downloadedLength = 300;
        task.bundleSize = 900;
        return task;
    }
}
