/*
 * Stateless click listener shared through one static instance; each click is passed with its view
 * to ShareDialogFragment.handleImageClick.
 */
package com.sankuai.android.share.common;

import android.view.View;

public final class ClosePanelClickListener implements View.OnClickListener {
    public static final ClosePanelClickListener instance = new ClosePanelClickListener();

    @Override
    public final void onClick(View v) {
        ShareDialogFragment.handleImageClick(v);
    }
}
