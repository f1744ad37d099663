// Stand-in for the maker's screen utility (com.dianping.util.ScreenUtils): the display width from the context's metrics.
package com.dianping.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
