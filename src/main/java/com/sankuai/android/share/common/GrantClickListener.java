/*
 * Routes each click on the view it is set on to SharePermissionDialog.handleGrant, passing along
 * the dialog given at construction.
 */
package com.sankuai.android.share.common;

import android.view.View;

public final class GrantClickListener implements View.OnClickListener {
    public final SharePermissionDialog owner;

    public GrantClickListener(SharePermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SharePermissionDialog.handleGrant(owner, view);
    }
}
