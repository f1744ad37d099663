/*
 * Passes a permission result back into ImageSaveUtils: each onResult call goes, with the wrapped
 * listener, to ImageSaveUtils.dispatchPermissionResult, which reports it to that listener.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

public final class ForwardingPermissionCallback implements PermissionResultListener {
    public final PermissionResultListener callback;

    public ForwardingPermissionCallback(PermissionResultListener callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onResult(String permission, int result) {
        ImageSaveUtils.dispatchPermissionResult(this.callback, permission, result);
    }
}
