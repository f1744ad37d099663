package com.meituan.android.common.weaver.impl.blank;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The looper thread that pixel copies report on: started by the first capture that needs it.
 */
public class AutoLooper {
    private HandlerThread thread;
    private Handler handler;

    public synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("weaver-screenshot");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
