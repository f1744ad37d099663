/*
 * Holds the outcome of one monitored call and the monotonic time at which it was recorded, for use
 * as one entry in a sliding window.
 */
package com.meituan.met.mercury.load.fault;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 调用记录类
 */
public final class CallRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;  // 是否成功
    public long timestamp;  // 时间戳（毫秒）

    public CallRecord(boolean success) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11605996)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11605996);
            return;
        }
        this.success = success;
        // elapsedRealtime is monotonic, so a record's age in the window stays correct even if the
        // wall clock is changed.
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
