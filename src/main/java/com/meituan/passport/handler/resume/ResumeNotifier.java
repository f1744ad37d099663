package com.meituan.passport.handler.resume;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ToastUtils;

/**
 * Tells the user why a sign-in can't go on for now (the server's message for its code, such as a
 * timed-out or blocked recommended sign-in) as a tip over the page, which stays; type 1 is that
 * tip, the only kind the sign-in pages ask for.
 */
public final class ResumeNotifier {
    private ResumeNotifier() {
    }

    public static void notifyResume(Activity activity, int code, String message, int type) {
        PassportLogger.logWarn("ResumeNotifier.notifyResume", "code = " + code, "type = " + type);
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.make(activity, message).show();
    }
}
