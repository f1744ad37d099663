// Stand-in for the maker's display helper (com.dianping.util), which no registry serves: pixel and dp conversion and the screen's width.
package com.dianping.util;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float pxToDip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
