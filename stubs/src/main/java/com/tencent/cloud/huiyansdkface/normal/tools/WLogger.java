// Stand-in for the Tencent Cloud face verification SDK's logger (served by no registry): writes to the android log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public final class WLogger {
    private WLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
