package com.meituan.android.movie.tradebase.util;

import com.meituan.android.privacy.interfaces.d_2;

/**
 * Passes the answer of an asynchronous permission request back to the wrapped callback.
 */
public final class ForwardingPermissionCallback implements d_2 {
    public final d_2 callback;

    public ForwardingPermissionCallback(d_2 callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onResult(String permission, int result) {
        ImageSaveUtils.dispatchPermissionResult(this.callback, permission, result);
    }
}
