package com.meituan.passport;

import android.content.Context;
import android.content.Intent;

/** Tells the components of a package that a sign-in screen ended with the account signed in. */
public final class LoginFinishNotifier {
    public static final String ACTION_LOGIN_FINISHED = "com.meituan.passport.action.login.finished";

    private LoginFinishNotifier() {
    }

    public static void notifyFinished(Context context, String packageName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_LOGIN_FINISHED);
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }
}
