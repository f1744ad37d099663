package com.sankuai.common.utils;

import android.content.res.Resources;

/**
 * The app's environment values that older views read directly: whether ads are shown (off until
 * the app turns them on) and the screen density.
 */
public final class AppEnv {
    public static boolean adEnabled;
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private AppEnv() {
    }
}
