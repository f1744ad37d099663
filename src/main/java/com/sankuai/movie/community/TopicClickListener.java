package com.sankuai.movie.community;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.presentation.comment.MYTopicTextView;
import com.drarevel.rest.model.mine.UserFeed;
import com.meituan.movie.model.dao.MovieFeed;

public final class TopicClickListener implements MYTopicTextView.TopicItemClickListener {
    public final UserFeedAdapter presenter;
    public final MovieFeed feed;
    public final int position;
    public final UserFeed userFeed;
    public final ChainViewHolder viewHolder;

    public TopicClickListener(UserFeedAdapter presenter, MovieFeed feed, int position, UserFeed userFeed, ChainViewHolder viewHolder) {
        this.presenter = presenter;
        this.feed = feed;
        this.position = position;
        this.userFeed = userFeed;
        this.viewHolder = viewHolder;
    }

    @Override // com.drarevel.android.presentation.comment.MYTopicTextView.TopicItemClickListener
    public final void onItemClick(String str, boolean z) {
        this.presenter.openTopicCollection(this.feed, this.position, this.userFeed, this.viewHolder, str, z);
    }
}
