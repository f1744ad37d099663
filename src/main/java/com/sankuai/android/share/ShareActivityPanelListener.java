/*
 * Relays the share panel adapter's list-ready event to ShareActivity, handing the held activity
 * and the untyped list to the static ShareActivity.onPanelListReady.
 */
package com.sankuai.android.share;

import com.sankuai.android.share.keymodule.SharePanel.SharePanelAdapter;

import java.util.List;

public final class ShareActivityPanelListener implements SharePanelAdapter.OnListReadyListener {
    public final ShareActivity activity;

    public ShareActivityPanelListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onListReady(List list) {
        ShareActivity.onPanelListReady(activity, list);
    }
}
