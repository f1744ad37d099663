package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import com.drarevel.android.common.view.author.AvatarView;

public final class AvatarIdCallback implements AvatarView.AvatarClickCallback {
    public final LongCommentContainerView container;

    public AvatarIdCallback(LongCommentContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final void onAvatarClick(long userId) {
        this.container.logOwnerClick(userId);
    }
}
