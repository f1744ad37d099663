package com.meituan.passport;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.dialogs.UserLockDialogFragment;

/**
 * Shows the account-lock dialog for a lock code that a request outside the sign-in screens got.
 * Nothing waits to retry such a request, so the dialog's outcome is only followed, not used.
 */
public final class UserLockHandler {
    private static final UserLockHandler INSTANCE = new UserLockHandler();

    private UserLockHandler() {
    }

    public static UserLockHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, int code, String message) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("code", code);
        arguments.putString("message", message);
        arguments.putString("username", UserCenter.getInstance(activity).getUserName());
        UserLockDialogFragment dialog = new UserLockDialogFragment();
        dialog.setArguments(arguments);
        // The dialog's buttons act only once someone subscribes to its outcome.
        dialog.unlockTokenObservable().subscribe(token -> { }, error -> { });
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "userLock")
                .commitAllowingStateLoss();
    }
}
