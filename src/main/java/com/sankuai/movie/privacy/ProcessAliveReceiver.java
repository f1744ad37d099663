/*
 * Lets one process of the app ask another for its running-process info through a pair of
 * broadcasts limited to the app's own package. getAliveProcessInfo sends a request tagged with the
 * caller's process name and then waits briefly for a reply. Receivers in other processes answer
 * with SystemPrivacyProxy's process info. A receiver that gets the reply stores it in the static
 * processInfo and wakes threads waiting on the class lock. A result is reused for 100 ms after the
 * last query.
 */
package com.sankuai.movie.privacy;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.luacher.InitTaskFactory;

import java.util.Objects;

public class ProcessAliveReceiver extends BroadcastReceiver {

    /**
     * 缓存上次查询的processInfo
     */
    public static volatile ActivityManager.RunningAppProcessInfo processInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 缓存上次查询的时间
     */
    public static long lastQueryTime;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 13489506)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 13489506);
            return;
        }

        if (intent == null) {
            return;
        }
        // The request also reaches the sender's own process; comparing process names keeps that
        // process from answering itself.
        if (ACTION_REQUEST_ALIVE_PROCESS_INFO.equals(intent.getAction()) && intent.hasExtra("from_process_name")) {
            String fromProcessName = intent.getStringExtra("from_process_name");
            if(!Objects.equals(InitTaskFactory.getProcessName(), fromProcessName)) {
                sendProcessInfoResponse(context);
            }

            return;
        }

        if (ACTION_RESPONSE_ALIVE_PROCESS_INFO.equals(intent.getAction()) && intent.hasExtra("processInfo")) {
            // The value is stored before notifyAll, so a woken waiter sees it. The field is
            // volatile for the main-thread polling path.
            processInfo = intent.getParcelableExtra("processInfo");
            synchronized (ProcessAliveReceiver.class) {
                ProcessAliveReceiver.class.notifyAll();
            }
            return;
        }
    }

    private static final String ACTION_REQUEST_ALIVE_PROCESS_INFO = "com.sankuai.movie.request_process_alive";

    private static void sendProcessAliveRequest(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 983271)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 983271);
            return;
        }

        context.sendBroadcast(new Intent(ACTION_REQUEST_ALIVE_PROCESS_INFO)
                .setPackage(context.getPackageName())
                .putExtra("from_process_name", InitTaskFactory.getProcessName())
        );
    }

    private static final String ACTION_RESPONSE_ALIVE_PROCESS_INFO = "com.sankuai.movie.response_process_alive";

    private static void sendProcessInfoResponse(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2476401)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2476401);
            return;
        }

        Intent intent = new Intent(ACTION_RESPONSE_ALIVE_PROCESS_INFO)
                .setPackage(context.getPackageName())
                .putExtra("processInfo", SystemPrivacyProxy.INSTANCE.getProcessInfo());
        context.sendBroadcast(intent);
    }

    public static ActivityManager.RunningAppProcessInfo getAliveProcessInfo() {
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 12031114)) {
            return (ActivityManager.RunningAppProcessInfo) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 12031114);
        }

        // 时间缓存，避免频繁查询
        if (SystemClock.elapsedRealtime() - lastQueryTime < 100) {
            return processInfo;
        }
        // The cache is cleared before sending, so a reply shows up as a non-null value and stale
        // info is not returned after the window.
        processInfo = null;

        // 发送查询广播，并等待响应
        sendProcessAliveRequest(MovieApplication.getAppContext());
        lastQueryTime = SystemClock.elapsedRealtime();
        // The main thread polls every 10 ms for up to 100 ms instead of blocking on the lock.
        // Other threads wait up to 300 ms for notifyAll, checking first whether the reply has
        // already arrived.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            while (processInfo == null
                    && SystemClock.elapsedRealtime() - lastQueryTime < 100) {
                SystemClock.sleep(10);
            }
        } else {
            synchronized (ProcessAliveReceiver.class) {
                if (processInfo == null) {
                    try {
                        ProcessAliveReceiver.class.wait(300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return processInfo;
    }
}
