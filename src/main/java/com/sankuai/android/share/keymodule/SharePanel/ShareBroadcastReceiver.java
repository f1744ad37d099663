/*
 * One-shot receiver that shows a broadcast message as a snackbar in the activity it holds, then
 * stops listening.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.lang.ref.WeakReference;

public class ShareBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must be assigned before the receiver is registered; the weak reference keeps a pending
     * broadcast from holding a closed activity.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // Unregisters on the first delivery to a live activity, so each registration shows at
            // most one message.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
            if (intent == null) {
                return;
            }
            String message = intent.hasExtra("message") ? intent.getStringExtra("message") : "";
            boolean showBottom = intent.hasExtra("showBottom") && intent.getBooleanExtra("showBottom", false);
            // A missing or empty message ends here without showing anything.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            SnackbarBuilder toastWidget = new SnackbarBuilder(activity, message, -1);
            // showBottom places the snackbar bottom-centre lifted by 50 dp; otherwise it is
            // centred with no margin.
            toastWidget.setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                    .setMargin(0, 0, 0, showBottom ? ShareImageUtils.dpToPx(context, 50.0F) : 0)
                    .show();
        }
    }
}
