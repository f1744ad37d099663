/*
 * Touch handler that dims a share item to half opacity while pressed and restores it on release or
 * cancel, by delegating to SharePanelAdapter.applyTouchAlpha for the holder's item view.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class ShareItemTouchListener implements View.OnTouchListener {
    private final RecyclerView.ViewHolder viewHolder;

    ShareItemTouchListener(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return SharePanelAdapter.applyTouchAlpha(this.viewHolder, v, event);
    }
}
