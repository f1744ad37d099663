// Stand-in for the maker's APK channel reader (outside code): this build's APK carries no channel block, so nothing is found.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /**
     * The channel written into the APK, or null where there is none.
     */
    public static String getChannel(Context context) {
        return null;
    }

    /**
     * The value written into the APK under key, or null where there is none.
     */
    public static String get(Context context, String key) {
        return null;
    }
}
