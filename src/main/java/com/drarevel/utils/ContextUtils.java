package com.drarevel.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 由 Context 找到所在的 Activity
 */
public final class ContextUtils {

    public static Activity getActivity(Context context) {
        return ActivityUtils.findActivity(context);
    }
}
