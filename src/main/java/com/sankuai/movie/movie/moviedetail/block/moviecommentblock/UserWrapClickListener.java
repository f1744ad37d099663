package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.UserWrap;

public final class UserWrapClickListener implements android.view.View.OnClickListener {
    public final LongCommentContainerView container;
    public final UserWrap user;

    public UserWrapClickListener(LongCommentContainerView container, UserWrap user) {
        super();
        this.container = container;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        this.container.onCertificateClick(this.user, view);
    }
}
