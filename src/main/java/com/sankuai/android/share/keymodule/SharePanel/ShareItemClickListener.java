/*
 * Click handler created for a share item when no bubble texts are present; it hands the bound
 * ShareTargetItem to the adapter, which notifies its selection listener if one is set.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.view.View;

import com.sankuai.android.share.bean.ShareTargetItem;

final class ShareItemClickListener implements View.OnClickListener {
    private final SharePanelAdapter adapter;
    private final ShareTargetItem item;

    ShareItemClickListener(SharePanelAdapter adapter, ShareTargetItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.notifyItemSelected(this.item, v);
    }
}
