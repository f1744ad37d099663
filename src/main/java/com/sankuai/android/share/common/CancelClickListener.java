/*
 * Routes each click on the view it is set on to SharePermissionDialog.handleCancel, passing along
 * the dialog given at construction.
 */
package com.sankuai.android.share.common;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final SharePermissionDialog owner;

    public CancelClickListener(SharePermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SharePermissionDialog.handleCancel(owner, view);
    }
}
