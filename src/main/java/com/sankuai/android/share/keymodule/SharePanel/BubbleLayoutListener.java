/*
 * Runs once after a share item's bubble is laid out. It decides whether the bubble text fits,
 * stores the text on the item if it does, wires the item's click handler, and reports the list
 * ready when the last position is reached. Clicks come back through handleItemClick, which reads
 * the adapter's shared item list and selection listener.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.helper.ShareLogger;

final class BubbleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SharePanelAdapter adapter;
    private final SharePanelAdapter.ShareItemViewHolder viewHolder;
    private final int position;
    private final String bubbleText;

    BubbleLayoutListener(SharePanelAdapter adapter, SharePanelAdapter.ShareItemViewHolder viewHolder, int position, String text) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.bubbleText = text;
    }

    @Override
    public void onGlobalLayout() {
        int width = this.viewHolder.bubble.getLayout().getWidth();
        // The bubble is only used when its text fits within 32dp
        if (width > 0 && width <= ShareImageUtils.dpToPx(this.adapter.context, 32.0f)) {
            this.adapter.shareItems.get(this.position).setBubbleText(this.bubbleText);
        }
        this.viewHolder.itemView.setOnClickListener(new BubbleItemClickListener(this, this.position));
        if (this.position == this.adapter.shareItems.size() - 1 && this.adapter.listReadyListener != null) {
            this.adapter.listReadyListener.onListReady(((ShareActivity) this.adapter.context).getBubbleShareItems());
            ShareLogger.log("分享面板MV-有气泡分支-修复方式上报MV");
        }
        // A zero width or one wider than 32dp hides the bubble with INVISIBLE, which keeps its
        // layout space, and leaves leftMargin unchanged.
        if (width <= 0 || width > ShareImageUtils.dpToPx(this.adapter.context, 32.0f)) {
            this.viewHolder.bubble.setVisibility(View.INVISIBLE);
            this.viewHolder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        this.viewHolder.bubble.setVisibility(View.VISIBLE);
        // Shift the bubble so that its center lies 15dp right of its original left edge
        int bw = this.viewHolder.bubble.getWidth();
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.viewHolder.bubble.getLayoutParams();
        // Example: if 15dp is 45px and the bubble is 60px wide, leftMargin grows by 45 - 30 =
        // 15px. A bubble wider than 30dp gives a negative shift.
        param.leftMargin += ShareImageUtils.dpToPx(this.adapter.context, 15.0f) - (bw / 2);
        this.viewHolder.bubble.setLayoutParams(param);
        this.viewHolder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void handleItemClick(int position, View view) {
        if (this.adapter.itemSelectListener != null) {
            this.adapter.itemSelectListener.onItemSelected(this.adapter.shareItems.get(position));
        }
    }
}
