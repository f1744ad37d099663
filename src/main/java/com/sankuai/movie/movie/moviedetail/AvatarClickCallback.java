package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;

public final class AvatarClickCallback implements AvatarView.AvatarClickCallback {
    public final MovieReviewFragment.ReviewAdapter adapter;
    public final UserWrap owner;

    public AvatarClickCallback(MovieReviewFragment.ReviewAdapter reviewAdapter, UserWrap userWrap) {
        this.adapter = reviewAdapter;
        this.owner = userWrap;
    }

    @Override
    public final void onAvatarClick(long j) {
        MovieReviewFragment.ReviewAdapter.dispatchOwnerClick(this.adapter, this.owner, j);
    }
}
