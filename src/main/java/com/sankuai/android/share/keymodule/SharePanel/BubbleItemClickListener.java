/*
 * Forwards a click on a share item to its BubbleLayoutListener, along with the adapter position
 * captured at construction, so the item is looked up at click time.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.view.View;

final class BubbleItemClickListener implements View.OnClickListener {
    private final BubbleLayoutListener listener;
    private final int position;

    BubbleItemClickListener(BubbleLayoutListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.listener.handleItemClick(this.position, v);
    }
}
