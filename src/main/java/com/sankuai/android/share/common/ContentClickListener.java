/*
 * Forwards each click, together with the fragment given at construction and the clicked view, to
 * ShareDialogFragment.dispatchCancel, keeping no state of its own.
 */
package com.sankuai.android.share.common;

import android.view.View;

public final class ContentClickListener implements View.OnClickListener {
    public final ShareDialogFragment owner;

    public ContentClickListener(ShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogFragment.dispatchCancel(owner, view);
    }
}
