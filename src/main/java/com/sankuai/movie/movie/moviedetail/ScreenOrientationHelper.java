package com.sankuai.movie.movie.moviedetail;

import com.drarevel.utils.KeyboardUtils.KeyboardVisibilityListener;

public final class ScreenOrientationHelper implements KeyboardVisibilityListener {
    public final ReplyListFragment fragment;

    public ScreenOrientationHelper(ReplyListFragment replyListFragment) {
        this.fragment = replyListFragment;
    }

    @Override
    public final boolean onVisibilityChanged(boolean visible, int height) {
        return ReplyListFragment.callOnInputFocusChange(this.fragment, visible, height);
    }
}
