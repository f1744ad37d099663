/*
 * Detects main-thread stalls by timing each message the main Looper dispatches. A Printer
 * installed as the main Looper's message logger posts a delayed Runnable on a background
 * HandlerThread when a message starts. Any other logged line, normally the end of that message,
 * removes the Runnable. If one message runs for ANR_DELAY milliseconds or more, the Runnable fires
 * and notifies whatever listener is set at that moment. The singleton is built lazily through a
 * holder class. The Printer is installed only when the main Looper has no logger yet; otherwise no
 * stall is ever reported.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * anr监控
 */
public class AnrWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A message that runs for 4950 ms or longer lets the posted Runnable fire before the end line
     * can remove it.
     */
    public static final long ANR_DELAY = 4950;
    /**
     * This is the prefix of the line the main Looper prints before dispatching a message; every
     * other line is treated as the end of a dispatch.
     */
    public static final String START = ">>>>> Dispatching";

    public Handler handler;
    public Runnable mRunnable;
    public Printer mPrinter;

    public OnAnrTriggeredListener onAnrTriggeredListener;
    public HandlerThread mAnrCheckThread ;

    private AnrWatcher() {
        if (!PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c8764dc8e224f70ddde4637a4235c66a", 4611686018427387904L)) {
            mAnrCheckThread = new HandlerThread("log");
            init();
        } else {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c8764dc8e224f70ddde4637a4235c66a");
        }

    }

    /**
     * Holder idiom: the JVM initialises this class only on the first getInstance call, so the
     * watcher and its thread are created lazily and only once.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final AnrWatcher anrWatcher = new AnrWatcher();
    }

    public static AnrWatcher getInstance() {
        boolean isSupported = PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "9b8f23ddcd16ced8f5ea44c4b4d2dfff", 4611686018427387904L);
        if (isSupported) {
            return (AnrWatcher) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "9b8f23ddcd16ced8f5ea44c4b4d2dfff");
        }
        return SingletonHolder.anrWatcher;
    }

    public void setOnAnrTriggeredListener(OnAnrTriggeredListener onAnrTriggeredListener) {
        this.onAnrTriggeredListener = onAnrTriggeredListener;
    }

    /**
     * Sets up the check thread, the timeout Runnable and the main-Looper Printer, in that order;
     * the Printer needs handler and mRunnable to exist before the first line is logged.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "45459643fe9bc2a72e006ca8e7473b83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "45459643fe9bc2a72e006ca8e7473b83");
            return;
        }
        try {
            // The Runnable runs on a dedicated looper thread, so it still fires while the main
            // thread is blocked.
            mAnrCheckThread = new HandlerThread("kitefly_check");
            mAnrCheckThread.start();
            // getLooper waits until the started thread has prepared its looper, which is why
            // start() comes first.
            handler = new Handler(mAnrCheckThread.getLooper());
            mRunnable = new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "dcb15ac1610d2e0491b1b1e3dd9864d9", 4611686018427387904L)) {
                        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "dcb15ac1610d2e0491b1b1e3dd9864d9");
                        return;
                    }
                    try {
                        // The listener is read when the timeout fires, so one set after init still
                        // takes effect; while it is null, stalls are ignored.
                        if (onAnrTriggeredListener != null) {
                            onAnrTriggeredListener.onAnrTriggered();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            };
            // 主线程Looper尚未设置Printer时才安装自己的Printer
            if (AnrWatcher.<Printer>reflectObject(Looper.getMainLooper(), "mLogging") == null) {
                // The field is read by reflection because Looper has no getter for its logger, and
                // an existing logger would otherwise be silently replaced.
                mPrinter = new KiteflyPrinter();
                Looper.getMainLooper().setMessageLogging(mPrinter);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    class KiteflyPrinter implements Printer {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void println(String x) {
            if (PatchProxy.isSupport(new Object[]{x}, this, changeQuickRedirect, false, "9435623409d75b94122908dc1d2ec0f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{x}, this, changeQuickRedirect, false, "9435623409d75b94122908dc1d2ec0f5");
                return;
            }
            try {
                // Example: a message starting at t=0 posts mRunnable for t=4950. If its end line
                // arrives at t=300, removeCallbacks drops every pending post of mRunnable and
                // nothing fires.
                if (x.startsWith(START)) {
                    //消息处理前的打印
                    //启动消息
                    handler.postDelayed(mRunnable, ANR_DELAY);
                } else {
                    //消息处理后的打印
                    //取消消息
                    handler.removeCallbacks(mRunnable);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 反射实例对象
     */
    @SuppressWarnings("unchecked")
    private static <T> T reflectObject(Object object, String fieldName) {
        boolean isSupported = PatchProxy.isSupport(new Object[]{object, fieldName}, null, changeQuickRedirect, true, "13bcab1f23da18479fc4a1d46c7f7524",
                4611686018427387904L);
        if (isSupported) {
            return (T) PatchProxy.accessDispatch(new Object[]{object, fieldName}, null, changeQuickRedirect, true, "13bcab1f23da18479fc4a1d46c7f7524");
        }
        T result = null;
        try {
            Field filed = object.getClass().getDeclaredField(fieldName);
            filed.setAccessible(true);
            result = (T) filed.get(object);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
    
    /**
     * Called on the check thread, not the main thread, while the slow message is still running.
     */
    interface OnAnrTriggeredListener {
        void onAnrTriggered();
    }
}
