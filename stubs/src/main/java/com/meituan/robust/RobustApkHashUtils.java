// Stand-in for the hot-patch SDK's apk hash reader (outside code): the build carries no patch hash, so it is "".
package com.meituan.robust;

import android.content.Context;

public final class RobustApkHashUtils {
    private RobustApkHashUtils() {
    }

    public static String readRobustApkHash(Context context) {
        return "";
    }
}
