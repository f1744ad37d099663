package com.meituan.android.paycommon.lib.task;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks that the page may read the SMS inbox: onSuccess when it may, onFailure when not.
 */
public class RequestTask {
    private final PasswordKeyboardCallbackHost.Callback callback;

    public RequestTask(PasswordKeyboardCallbackHost.Callback callback) {
        this.callback = callback;
    }

    public void run(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
