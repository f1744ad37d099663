/*
 * Adapter for the privacy library's permission callback. onResult passes the permission name and
 * result code straight to the fragment's requestStoragePermission without checking either.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

public final class PrivacyResultListener implements PermissionResultListener {
    public final MovieOrderDetailFragment presenter;

    public PrivacyResultListener(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void onResult(String permission, int result) {
        this.presenter.requestStoragePermission(permission, result);
    }
}
