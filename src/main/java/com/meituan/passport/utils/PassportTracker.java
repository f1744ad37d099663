package com.meituan.passport.utils;

import android.content.Context;

/** Reports the elder sign-in pages' dialog shows and button clicks, each with its sign-in way, to the passport log. */
public final class PassportTracker {
    private static final PassportTracker INSTANCE = new PassportTracker();

    public static PassportTracker getInstance() {
        return INSTANCE;
    }

    public void trackButtonClick(Context context, String buttonName, String loginType) {
        PassportLogger.logWarn("PassportTracker", "buttonClick", buttonName + "," + loginType);
    }

    public void trackDialogShow(Context context, String loginType) {
        PassportLogger.logWarn("PassportTracker", "dialogShow", loginType);
    }
}
