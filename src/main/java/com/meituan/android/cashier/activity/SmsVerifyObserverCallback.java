/*
 * Connects the RequestTask started in MTCSMSVerifyActivity.onCreate to the activity, writing the
 * activity's package-private fields directly. On success it creates and starts a
 * PasswordInputController bound to the code field and lets a touch on that field stop it. On
 * failure it opens the secure keyboard on the field.
 */
package com.meituan.android.cashier.activity;

import com.meituan.android.paycommon.lib.paypassword.PasswordInputController;
import com.meituan.android.paycommon.lib.task.PasswordKeyboardCallbackHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmsVerifyObserverCallback implements PasswordKeyboardCallbackHost.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the whole lifetime of the callback, so it must be the activity whose views
     * initViews has already built.
     */
    final MTCSMSVerifyActivity activity;

    SmsVerifyObserverCallback(MTCSMSVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28406, new Class[0], Void.TYPE);
        } else {
            //添加短信监听事件。
            activity.payPasswordHelper = PasswordInputController.create(activity, activity.editVerifyCode);
            activity.payPasswordHelper.start();
            // A touch on the field stops the controller, so typing by hand ends the watch for the
            // incoming message.
            activity.editVerifyCode.setTouchEditTextToCloseSmsObserverListener(() -> cancelPasswordObserver());
        }
    }

    final void cancelPasswordObserver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28408, new Class[0], Void.TYPE);
        } else {
            // No null check is needed, because onSuccess assigns the controller before it
            // registers this listener.
            activity.payPasswordHelper.stop();
        }
    }

    @Override
    public final void onFailure() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28407, new Class[0], Void.TYPE);
        } else if (activity.securityKeyboard != null && !activity.securityKeyboard.isShowing) {
            activity.securityKeyboard.show(activity.editVerifyCode, 1);
        }
    }
}
