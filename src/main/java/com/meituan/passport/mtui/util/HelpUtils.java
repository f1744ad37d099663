package com.meituan.passport.mtui.util;

import android.app.Activity;

import com.meituan.passport.utils.Utils;

/** Opens the sign-in help page from a page that belongs to no sign-in step. */
public final class HelpUtils {
    private HelpUtils() {
    }

    public static void openHelp(Activity activity) {
        Utils.openHelpPage(activity, null, "");
    }
}
