/*
 * Wraps one Context in a Runnable so the login step can be run later as a task; the context stays
 * referenced until the runnable is dropped.
 */
package com.sankuai.common.utils;

import android.content.Context;

/**
 * Runs WishUiUtils.openLogin later with the captured context.
 */
public final class ContextRunnable implements Runnable {

    public final Context context;

    public ContextRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        WishUiUtils.openLogin(this.context);
    }
}
