package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Looper;

/** Handlers whose messages a page handles on the main thread. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback);
    }
}
