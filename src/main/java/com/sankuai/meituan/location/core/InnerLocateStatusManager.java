/*
 * Tracks whether location results are currently judged spoofed, and tells listeners on the main
 * thread when that judgement flips. setLocationStatus records the network-location flag, reports
 * every status to a realtime log, and changes mIsSpoof through notifyLocationStatus only when the
 * spoof value differs. A spoof status also arms a delayed message on a main-looper handler. After
 * mStatusExpiredTime ms, that message clears the flag to false and reports a reset. Each new
 * status cancels the pending message, so a spoof expires only if no later status arrives within
 * the window. A lazily created singleton holds all of this shared state.
 */
package com.sankuai.meituan.location.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.api.MTLocationStatusListener;
import com.sankuai.meituan.location.core.report.MTLocationReport;
import com.sankuai.meituan.location.core.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InnerLocateStatusManager {
    /**
     * Status codes written by reportStatus: 0 for a non-spoof status, 1 for spoof, and 2 when the
     * handler expires a spoof.
     */
    public static final int STATUS_AUTHENTIC = 0;
    public static final int STATUS_RESET = 2;
    public static final int STATUS_SPOOF = 1;
    /**
     * Default expiry in ms (300000 ms is 5 minutes), which the constructor also uses as the
     * initial mStatusExpiredTime.
     */
    public static final long STATUS_VALID_TIME = 300000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile InnerLocateStatusManager mInstance;
    /**
     * Only set and read. A change in this flag never notifies listeners.
     */
    public AtomicBoolean mIsNetLocSpoof;
    public AtomicBoolean mIsSpoof;
    /**
     * A CopyOnWriteArraySet drops duplicate listeners and lets iteration continue while listeners
     * are added or removed from other threads.
     */
    public Set<MTLocationStatusListener> mLocationStatusListeners;
    public Handler mHandler;
    public long mStatusExpiredTime;

    public InnerLocateStatusManager() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 14594314)) {
            this.mLocationStatusListeners = new CopyOnWriteArraySet();
            this.mIsSpoof = new AtomicBoolean(false);
            this.mIsNetLocSpoof = new AtomicBoolean(false);
            this.mStatusExpiredTime = 300000;
            // The handler is bound to the main looper, so the expiry message is handled on the
            // main thread whichever thread builds the manager.
            this.mHandler = new LocateStatusHandler(Looper.getMainLooper());
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14594314);
    }

    public static InnerLocateStatusManager getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5635320)) {
            return (InnerLocateStatusManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5635320);
        }
        if (mInstance == null) {
            synchronized (InnerLocateStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new InnerLocateStatusManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The delay applies only to messages posted after this call; a pending expiry keeps its old
     * delay. Android's Handler treats a negative delay as 0.
     */
    public final void init(long statusExpiredTime) {
        Object[] args = {Long.valueOf(statusExpiredTime)};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 8272746)) {
            this.mStatusExpiredTime = statusExpiredTime;
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8272746);
        }
    }

    /**
     * The listener first receives the current spoof value and is then registered. On the main
     * thread the callback runs synchronously. Otherwise it is posted, and it reads mIsSpoof when
     * it runs, so a flip in between can produce two calls. A null listener is ignored.
     */
    public final void addMTLocationStatusListener(MTLocationStatusListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3146523)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3146523);
        } else if (listener != null) {
            if (ThreadUtils.isCurrentMainThread()) {
                listener.onMTLocationStatusChanged(this.mIsSpoof.get());
            } else {
                ThreadUtils.runOnMainThread(() -> notifyStatusTo(listener));
            }
            this.mLocationStatusListeners.add(listener);
        }
    }

    private void notifyStatusTo(MTLocationStatusListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16399369)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16399369);
        } else {
            listener.onMTLocationStatusChanged(this.mIsSpoof.get());
        }
    }

    public final void removeMTLocationStatusListener(MTLocationStatusListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16008666)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16008666);
        } else if (listener != null) {
            this.mLocationStatusListeners.remove(listener);
        }
    }

    /**
     * locateStatus must be non-null because its fields are read directly.
     */
    public final void setLocationStatus(LocateStatus locateStatus) {
        Object[] args = {locateStatus};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4317033)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4317033);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.mIsNetLocSpoof.set(locateStatus.netLocSpoof);
        // Each status cancels any pending expiry, and only a spoof status re-arms it. For example,
        // spoof followed by non-spoof 2 minutes later clears the flag at once, with no reset
        // report.
        this.mHandler.removeMessages(0);
        // A spoof status expires after mStatusExpiredTime unless refreshed.
        if (locateStatus.spoof) {
            this.mHandler.sendEmptyMessageDelayed(0, this.mStatusExpiredTime);
        }
        // Reported on every call, even when the spoof value is unchanged.
        reportStatus(locateStatus.spoof ? 1 : 0, currentTimeMillis, locateStatus.requestId);
        // Listeners fire only on a flip. For example, false to true notifies them, while true to
        // true only reports and restarts the 5-minute timer.
        if (this.mIsSpoof.get() != locateStatus.spoof) {
            notifyLocationStatus(locateStatus.spoof);
        }
    }

    public final boolean isSpoof() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9743182)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9743182)).booleanValue();
        }
        return this.mIsSpoof.get();
    }

    public final boolean isNetLocSpoof() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4664437)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4664437)).booleanValue();
        }
        return this.mIsNetLocSpoof.get();
    }

    /**
     * mIsSpoof is set before dispatch, so listeners that call isSpoof see the new value. Off the
     * main thread the captured value is posted, not the value current when the post runs. No
     * change check happens here.
     */
    private void notifyLocationStatus(boolean spoof) {
        Object[] args = {Byte.valueOf(spoof ? (byte) 1 : 0)};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 4737373)) {
            this.mIsSpoof.set(spoof);
            if (ThreadUtils.isCurrentMainThread()) {
                for (MTLocationStatusListener listener : this.mLocationStatusListeners) {
                    listener.onMTLocationStatusChanged(spoof);
                }
                return;
            }
            ThreadUtils.runOnMainThread(() -> notifyListeners(spoof));
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4737373);
    }

    private void notifyListeners(boolean spoof) {
        Object[] args = {Byte.valueOf(spoof ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16095857)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16095857);
            return;
        }
        for (MTLocationStatusListener listener : this.mLocationStatusListeners) {
            listener.onMTLocationStatusChanged(spoof);
        }
    }

    /**
     * Builds one realtime log record with the status code 0/1/2, the epoch time in ms and the
     * request id, sent under the same name for both category arguments.
     */
    private static void reportStatus(int status, long time, String requestId) {
        Object[] args = {Integer.valueOf(status), Long.valueOf(time), requestId};
        if (!PatchProxy.isSupport(args, null, changeQuickRedirect, 12801928)) {
            HashMap hashMap = new HashMap();
            hashMap.put("logType", "SPOOF-STATUS");
            hashMap.put("status", String.valueOf(status));
            hashMap.put("time", String.valueOf(time));
            hashMap.put("reqId", requestId);
            MTLocationReport.reportToBabelRT("maplocatesdksnapshot", "maplocatesdksnapshot", hashMap);
            return;
        }
        PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12801928);
    }

    /**
     * Carries one detection result. spoof drives listeners and expiry, and netLocSpoof is stored
     * in mIsNetLocSpoof. gnssSpoof is kept but not read in this class.
     */
    public static final class LocateStatus {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean gnssSpoof;
        public boolean netLocSpoof;
        public String requestId;
        public boolean spoof;

        public LocateStatus(boolean netLocSpoof, boolean gnssSpoof, boolean spoof, String requestId) {
            Object[] args = {Byte.valueOf(netLocSpoof ? (byte) 1 : 0), Byte.valueOf(gnssSpoof ? (byte) 1 : 0), Byte.valueOf(spoof ? (byte) 1 : 0), requestId};
            if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 337346)) {
                this.netLocSpoof = netLocSpoof;
                this.gnssSpoof = gnssSpoof;
                this.spoof = spoof;
                this.requestId = requestId;
                return;
            }
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 337346);
        }
    }

    /**
     * A static nested class, so it holds no reference to the manager and reaches it through
     * getInstance.
     */
    static class LocateStatusHandler extends Handler {
        public static final int MSG_CLEAR_SPOOF_STATUS = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

        public LocateStatusHandler(Looper looper) {
            super(looper);
            Object[] args = {looper};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6969832)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6969832);
            }
        }

        @Override
        public void handleMessage(Message message) {
            Object[] args = {message};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2425732)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2425732);
            } else if (message.what == 0) {
                InnerLocateStatusManager.getInstance().notifyLocationStatus(false);
                // Reports code 2 with an empty request id, because no request caused the reset.
                InnerLocateStatusManager.reportStatus(2, System.currentTimeMillis(), "");
            }
        }
    }
}
