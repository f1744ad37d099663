/*
 * Turns download byte counts into NetworkProgressUpdateEvent objects and sends them through an
 * MsiContext under a fixed event name and task id. DownloadResponseBody calls reportProgress on
 * each read. The method computes a percentage, then dispatches only if more than 100 ms have
 * passed since the last dispatch or the transfer is done, and records the dispatch time in
 * lastDispatchTime.
 */
package com.sankuai.meituan.kernel.net.msi.upload;

import android.os.SystemClock;

import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.log.MsiLogger;
import com.meituan.network.NetworkProgressUpdateEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadProgressReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MsiContext msiContext;
    public String eventName;
    public String taskId;
    /**
     * Milliseconds, from SystemClock.elapsedRealtime, of the last dispatched event. It starts at
     * 0, so the first report goes out once the device has been up for more than 100 ms.
     */
    public long lastDispatchTime;

    public DownloadProgressReporter(String eventName, String taskId, MsiContext apiCallback) {
        Object[] objArr = {eventName, taskId, apiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, accessDispatch replaces the assignments below.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4300645)) {
            this.eventName = eventName;
            this.taskId = taskId;
            this.msiContext = apiCallback;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4300645);
        }
    }

    /**
     * Dispatches a progress event, throttled to at most one per 100 ms unless done.
     */
    public final void reportProgress(long totalBytesWritten, long totalBytesExpectedToWrite, boolean done) {
        Object[] objArr = {Long.valueOf(totalBytesWritten), Long.valueOf(totalBytesExpectedToWrite), Byte.valueOf(done ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15326105)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15326105);
            return;
        }
        // With no context there is nowhere to send the event, so the call only logs and returns,
        // and lastDispatchTime stays unchanged.
        if (this.msiContext == null) {
            MsiLogger.a("onProgressUpdate msiContext is null");
            return;
        }
        NetworkProgressUpdateEvent networkProgressUpdateEvent = new NetworkProgressUpdateEvent();
        networkProgressUpdateEvent.taskId = this.taskId;
        networkProgressUpdateEvent.totalBytesWritten = totalBytesWritten;
        networkProgressUpdateEvent.totalBytesExpectedToWrite = totalBytesExpectedToWrite;
        // The percentage is computed in long arithmetic and truncated before widening to double:
        // 150 of 400 bytes gives 37.0, not 37.5. An expected size of 0 yields 0.0 instead of
        // dividing by zero.
        networkProgressUpdateEvent.progress = totalBytesExpectedToWrite == 0 ? 0.0d : (totalBytesWritten * 100) / totalBytesExpectedToWrite;
        // A report with done set skips the throttle so the completing event is not dropped.
        // Math.abs keeps a dispatch due even if the stored time is ahead of the clock.
        if (Math.abs(SystemClock.elapsedRealtime() - this.lastDispatchTime) > 100 || done) {
            this.lastDispatchTime = SystemClock.elapsedRealtime();
            this.msiContext.dispatchEvent(this.eventName, networkProgressUpdateEvent, this.taskId);
        }
    }
}
