package com.meituan.android.base.share;

import android.app.Activity;

import com.sankuai.android.share.helper.ShareUtils;

public final class ShareRunnable implements Runnable {

    public final Activity activity;

    public ShareRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Opens the app's settings page from the activity captured when this runnable was built.
        ShareUtils.openPermissionSettings(activity);
    }
}
