package com.meituan.passport;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.mtui.Navigator;
import com.sankuai.meituan.lifecycle.ActivityLifecycleBase;

/**
 * Tells the user over the page on screen that the server ended the account's session (the status
 * code it answered): a dialog with the title and message given, else that the session is no longer
 * valid and the account must sign in again (named when known); its sign-in button opens the
 * sign-in screen, its cancel button only closes it. The listener given, if any, hears both buttons.
 */
public final class LoginTipsManager {
    private static final LoginTipsManager INSTANCE = new LoginTipsManager();

    private LoginTipsManager() {
    }

    public static LoginTipsManager getInstance() {
        return INSTANCE;
    }

    /** The dialog last shown, while it is on screen. */
    private AlertDialog shown;

    public void showTips(final Activity activity, int statusCode, String title, String userName, String message,
                         final DialogInterface.OnClickListener listener, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (shown != null && shown.isShowing()) {
            return;
        }
        String text = message;
        if (TextUtils.isEmpty(text)) {
            text = activity.getString(R.string.passport_token_invalid_please_relogin);
            if (!TextUtils.isEmpty(userName)) {
                text = userName + ": " + text;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text)
                .setPositiveButton(R.string.passport_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.open(activity);
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton(R.string.passport_cancel, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.show();
        shown = dialog;
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleBase() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (shown == dialog) {
                    shown = null;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
