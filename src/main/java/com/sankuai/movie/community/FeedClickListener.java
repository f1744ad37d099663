package com.sankuai.movie.community;

import android.view.View;

import com.meituan.movie.model.dao.MovieFeed;

public final class FeedClickListener implements View.OnClickListener {
    public final UserFeedAdapter presenter;
    public final MovieFeed feed;
    public final int position;

    public FeedClickListener(UserFeedAdapter userFeedAdapter, MovieFeed movieFeed, int position) {
        this.presenter = userFeedAdapter;
        this.feed = movieFeed;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.presenter.openMovieDetail(this.feed, this.position, view);
    }
}
