package com.sankuai.movie.share;

import com.sankuai.common.views.TouchableView;

/**
 * Scroll listener of the comment share card's scroll view.
 */
final class CommentScrollListener implements TouchableView.OnScrolledListener {
    private final ShareCommentFragment fragment;

    CommentScrollListener(ShareCommentFragment fragment) {
        this.fragment = fragment;
    }
}
