package com.drarevel.android.common.util.statusbar;

import android.content.Context;
import android.content.res.Resources;

/**
 * Measures of the system status bar for layouts drawn beneath it.
 */
public final class StatusBarHelper {
    private final Context context;

    private StatusBarHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatusBarHelper getInstance(Context context) {
        return new StatusBarHelper(context);
    }

    /**
     * The status bar's height in pixels, 0 where the system declares none.
     */
    public int getStatusBarHeight() {
        Resources res = this.context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
