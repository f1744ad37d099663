/*
 * Click handler for the trailing "more" tile: it keeps the adapter and the tile's moreInfo string,
 * and on click hands both to SecretEntranceAdapter.onMoreClick, which logs the click and opens
 * moreInfo.
 */
package com.sankuai.movie.main.view;

import android.view.View;

public final class MoreClickListener implements View.OnClickListener {
    public final SecretEntranceAdapter adapter;
    public final String moreInfo;

    public MoreClickListener(SecretEntranceAdapter secretEntranceAdapter, String str) {
        this.adapter = secretEntranceAdapter;
        this.moreInfo = str;
    }

    @Override
    public final void onClick(View view) {
        SecretEntranceAdapter.onMoreClick(this.adapter, this.moreInfo, view);
    }
}
