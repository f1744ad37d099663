package com.meituan.android.paycommon.lib.task;

/**
 * Holds the callback of the SMS reading check that the SMS code pages run before they listen to the inbox.
 */
public interface PasswordKeyboardCallbackHost {
    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
