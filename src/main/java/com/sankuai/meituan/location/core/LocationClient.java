/*
 * Wraps a native location session: the constructor hands the option's native handle to
 * nativeInitialize, startLocation and stopLocation drive the session, and onLocationChanged
 * receives each fix and posts a ClientRunnable to the dispatch looper or, without one, the main
 * looper. The runnable calls the listener and then reports timing figures back through
 * nativeReport. Every public entry point except finalize first passes through NativeChecker.check
 * and returns silently when it fails.
 */
package com.sankuai.meituan.location.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class LocationClient {

    /**
     * Starts at 0 and no Java code here assigns it another value; it is what NativeChecker.check
     * inspects before start and stop.
     */
    public long nativePtr;
    public MTLocationListener mtLocationListener;
    public Handler mainThreadHandler;
    public Handler mDispatchWorker;// 定位回调线程
    public long startClientTime = -1; // 开始时间

    public LocationClient(LocationOption option, MTLocationListener mtLocationListener){
        this(option, mtLocationListener, null);
    }

    public LocationClient(LocationOption option, MTLocationListener listener, Looper dispathLooper) {
        nativePtr = 0;
        // When the check fails, the listener and both handlers stay null, so a later
        // onLocationChanged posts nothing.
        if (!NativeChecker.check("LocationClient#Constructor")) {
            return;
        }
        nativeInitialize(this, option.getNativePtr());

        mtLocationListener = listener;
        mainThreadHandler = new Handler(Looper.getMainLooper());
        if (dispathLooper != null) {
            mDispatchWorker = new Handler(dispathLooper);
        }
    }

    public void startLocation() {
        if (!NativeChecker.check(nativePtr, "LocationClient#startLocation")) {
            return;
        }
        // Recorded so each callback can measure time from start to fix; stopLocation resets it to
        // -1.
        this.startClientTime = SystemClock.elapsedRealtime();
        nativeStartLocation();
    }

    public void stopLocation() {
        if (!NativeChecker.check(nativePtr, "LocationClient#stopLocation")) {
            return;
        }
        this.startClientTime = -1;
        nativeStopLocation();
    }

    @SuppressWarnings("unused")
    private void onLocationChanged(InnerMTLocation location) {
        LocateLog.log(Log.INFO, "收到定位点回调，快速点="+  TextUtils.equals("1",location.getExtras("location_scene_fast")));
        if (mtLocationListener != null) {
            // The runnable copies startClientTime now, so a later stopLocation does not change
            // this fix's timing.
            ClientRunnable runnable = new ClientRunnable(location, startClientTime);
            if (mDispatchWorker != null) {
                mDispatchWorker.post(runnable);
            } else {
                mainThreadHandler.post(runnable);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        nativeFinalize();
        super.finalize();
    }

    private native void nativeInitialize(LocationClient thiz, long locOpt);
    private native void nativeStartLocation();
    private native void nativeStopLocation();
    private native void nativeFinalize();
    private native void nativeReport(long locPtr, long startClientTime, long locCostTime, long deliverTime, long deliverCost, long callbackCost);

    class ClientRunnable implements Runnable {
        public long locPtr;
        public InnerMTLocation innerMTLocation;

        public long startClientTime;
        public long locCostTime; // 定位耗时
        public long beforeDeliverTime;

        public ClientRunnable(InnerMTLocation location, long startClientTime) {
            locPtr = 0;
            innerMTLocation = location;
            if (innerMTLocation != null) {
                locPtr = location.getLocationHandle();
            }
            this.startClientTime = startClientTime;
            beforeDeliverTime = SystemClock.elapsedRealtime();
            // Example: a start at 10000 ms and construction at 10450 ms give 450. If
            // startClientTime is -1, the result is the current elapsed time plus 1.
            locCostTime = beforeDeliverTime - startClientTime;
        }

        @Override
        public void run() {
            long deliverTime = SystemClock.elapsedRealtime();
            // Time the runnable waited in the handler queue; callbackCost below measures only the
            // listener call.
            long deliverCost = deliverTime - beforeDeliverTime;
            mtLocationListener.onMTLocationChanged(new MTLocation(innerMTLocation));
            long callbackCost = SystemClock.elapsedRealtime() - deliverTime;

            // Skipped when the location was null or its handle is 0, so only fixes with a handle
            // are reported.
            if (locPtr != 0) {
                nativeReport(locPtr, startClientTime, locCostTime, deliverTime, deliverCost, callbackCost);
            }
        }
    }
}
