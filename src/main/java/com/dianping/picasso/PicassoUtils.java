package com.dianping.picasso;

import android.content.Context;

/**
 * Size conversions between dip and pixels for the Picasso views.
 */
public final class PicassoUtils {

    private PicassoUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
