package com.sankuai.movie.movie.actor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The assist home title bar over the page header: its background fades in while the board scrolls
 * up under it, and is fully shown once the board has passed below the bar.
 */
public class AssistTitleBar implements ViewTreeObserver.OnScrollChangedListener {
    private final View titleBar;
    private final View board;
    private final int[] location = new int[2];

    public AssistTitleBar(View titleBar, View board) {
        this.titleBar = titleBar;
        this.board = board;
        updateAlpha(0);
        this.board.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        this.board.getLocationOnScreen(this.location);
        int boardTop = this.location[1];
        this.titleBar.getLocationOnScreen(this.location);
        int barBottom = this.location[1] + this.titleBar.getHeight();
        int range = Math.max(this.board.getHeight(), 1);
        float passed = (float) (barBottom + range - boardTop) / range;
        updateAlpha((int) (Math.max(0f, Math.min(1f, passed)) * 255));
    }

    private void updateAlpha(int alpha) {
        Drawable background = this.titleBar.getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    public void destroy() {
        if (this.board.getViewTreeObserver().isAlive()) {
            this.board.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }
}
