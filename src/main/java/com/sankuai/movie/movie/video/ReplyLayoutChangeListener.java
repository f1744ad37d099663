package com.sankuai.movie.movie.video;

import android.view.View;

/**
 * Keeps the comment list's footer as large as the reply input laid over the list.
 */
final class ReplyLayoutChangeListener implements View.OnLayoutChangeListener {
    private final View footer;

    ReplyLayoutChangeListener(View footer) {
        this.footer = footer;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        VideoCommentFragment.resizeFooter(footer, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
