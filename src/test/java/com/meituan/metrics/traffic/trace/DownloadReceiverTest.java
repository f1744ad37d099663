/*
 * Changes three pieces of process-wide state: the ContextProvider context, the TrafficScheduler's
 * static handler and the observer registry. The old values are restored in finally. The test
 * enqueues a download in Robolectric's download manager, lets the delayed registration run on the
 * traffic looper, and broadcasts completion. It then drains the main looper and the traffic looper
 * in that order before checking the record.
 */
package com.meituan.metrics.traffic.trace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

// The download receiver, registered as the metrics SDK registers it (8 s after registerDelayed), records a
// finished download's bytes under the download manager's channel. With the object storage off, its store
// of reported ids reads the caller's default (it read null, and the traffic thread died on it).
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    @Test
    public void finishedDownloadIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reflection reads the singleton's current context and the scheduler's static handler, so
        // finally can put both back.
        Field contextField = ContextProvider.class.getDeclaredField("context");
        contextField.setAccessible(true);
        Object oldContext = contextField.get(ContextProvider.getInstance());
        Field handlerField = TrafficHub.TrafficScheduler.class.getDeclaredField("handler");
        handlerField.setAccessible(true);
        Object oldHandler = handlerField.get(null);
        final List<TrafficRecord> records = new ArrayList<>();
        TrafficRecordListener listener = new TrafficRecordListener() {
            @Override
            public void onRecordAdded(TrafficRecord record, int recordSize) {
                records.add(record);
            }
        };
        // The receiver and the traffic code reach the app through ContextProvider, so it is
        // pointed at the test's application.
        ContextProvider.getInstance().updateContext(app);
        // The traffic thread of an earlier test may be quit already: this test starts its own.
        handlerField.set(null, null);
        TrafficObserverRegistry.getInstance().register(listener);
        // Stays null if the receiver was never registered, and finally checks for that before
        // unregistering.
        DownloadReceiver receiver = null;
        try {
            DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1/app.apk"));
            File file = new File(app.getCacheDir(), "app.apk");
            request.setDestinationUri(Uri.fromFile(file));
            long id = manager.enqueue(request);
            // The shadow request's progress and status give the receiver's query a finished
            // download of 4096 bytes.
            shadowOf(request).setBytesSoFar(4096);
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

            // Registration is posted to the traffic looper with a delay. idleFor(8 s) on that
            // looper runs it without real waiting, and getLooper() starts the new thread because
            // the handler was cleared.
            DownloadReceiver.registerDelayed();
            Looper traffic = TrafficHub.TrafficScheduler.getLooper();
            shadowOf(traffic).idleFor(Duration.ofSeconds(8));
            // Finds the registered DownloadReceiver among the shadow application's receivers, so
            // it can be cleaned up later. If more than one matches, the last one is kept.
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (wrapper.getBroadcastReceiver() instanceof DownloadReceiver) {
                    receiver = (DownloadReceiver) wrapper.getBroadcastReceiver();
                }
            }

            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            app.sendBroadcast(done);
            // The main looper delivers the broadcast to onReceive first, and any work that
            // onReceive posts to the traffic looper runs when that looper is idled next.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(traffic).idle();
            assertEquals(1, records.size());
            // The record is keyed by the destination file's URI, not by the URL it was downloaded
            // from.
            assertEquals(Uri.fromFile(file).toString(), records.get(0).getKey());
            assertEquals(4096, records.get(0).rxBytes);
            assertEquals("downloadManager", records.get(0).channel);
        } finally {
            TrafficObserverRegistry.getInstance().unregister(listener);
            if (receiver != null) {
                // Removing the stored reported ids stops a later run from treating this download
                // id as already reported.
                receiver.storage.remove("reported_ids");
                app.unregisterReceiver((BroadcastReceiver) receiver);
            }
            // Quits only the thread this test started. quitSafely lets messages already due finish
            // before the looper stops.
            if (handlerField.get(null) != null) {
                TrafficHub.TrafficScheduler.getLooper().quitSafely();
            }
            // Restores the handler and context that earlier tests left, even when an assert fails.
            handlerField.set(null, oldHandler);
            contextField.set(ContextProvider.getInstance(), oldContext);
        }
    }
}
