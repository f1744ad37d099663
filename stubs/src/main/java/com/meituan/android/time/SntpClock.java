// Stand-in for the maker's SNTP time SDK (outside code): no time server is asked, the device clock is the time.
package com.meituan.android.time;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SntpClock {
    private SntpClock() {
    }

    public static void syncTime(Context context) {
    }

    public static void syncTime(Context context, int timeoutMillis, Executor executor) {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getServerTime() {
        return System.currentTimeMillis();
    }
}
