/*
 * Sends metrics about one network request to a monitoring service on its own background thread. A
 * lazily created singleton holds the service, the handler thread and the context. initCat must run
 * before startService, because until then startService drops the report without error. Each report
 * is posted to the handler, whose task derives a protocol type from the URL scheme and the device
 * IP before calling pv3.
 */
package com.meituan.android.common.unionid.oneid.cat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.net.URL;

public class CatMonitorManager {

    public static final int UNKNOWN_ERROR_CODE = -201;
    private static final String COMMAND = "oneidapi";

    /**
     * volatile和synchronized不是一回事，volatile只保证可见性和有序性，synchronized则保证可见性、原子性和有序性。
     */
    private volatile com.meituan.android.common.unionid.oneid.cat.CatMonitorService mCatMonitorService;
    private Context context;


    private HandlerThread mCatThread;
    private Handler mCatHandler;

    public CatMonitorManager() {
        mCatThread = null;
        mCatHandler = null;
        mCatMonitorService = null;
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the shared instance
     * is created lazily without explicit locking.
     */
    private static class InnerClass {
        public static CatMonitorManager STUB = new CatMonitorManager();
    }

    public static CatMonitorManager getInstance() {
        return InnerClass.STUB;
    }

    public void initCat(Context ctx, int appId) {
        // Double-checked locking: the volatile service is assigned last, so any thread that sees
        // it non-null also sees the handler and context. Calls after the first are ignored, even
        // with a different ctx or appId.
        if (mCatMonitorService == null) {
            synchronized (this) {
                if (mCatMonitorService == null) {
                    mCatThread = new HandlerThread("cat_monitor_oneid");
                    mCatThread.start();
                    mCatHandler = new Handler(mCatThread.getLooper());
                    context = ctx;
                    mCatMonitorService = new com.meituan.android.common.unionid.oneid.cat.CatMonitorService(ctx, appId);
                }
            }
        }
    }

    public void startService(final String serverUrl, final int status, final int requestBytes, final int responseBytes, final long responseTime) {
        if (mCatMonitorService != null) {
            mCatHandler.post(new Runnable() {
                @Override
                public void run() {
                    int protocolType = 0;
                    try {
                        URL url = new URL(serverUrl);
                        if ("http".equalsIgnoreCase(url.getProtocol())) {
                            protocolType = 0;
                        } else if ("https".equalsIgnoreCase(url.getProtocol())) {
                            protocolType = 8;
                        }
                    } catch (Exception e) {
                        protocolType = 0;
                    }
                    String ip = AppUtil.getIPAddress(context);
                    // The timestamp is taken when the task runs, not when startService was called.
                    // responseTime is narrowed to int.
                    mCatMonitorService.pv3(System.currentTimeMillis(), COMMAND, 0, protocolType, status, requestBytes, responseBytes, (int) responseTime, ip);
                }
            });
        }
    }

}
