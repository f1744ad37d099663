/*
 * Builds and holds one comment row of a detail page. createView inflates the row layout, looks up
 * its child views into a PageHolder, and makes the avatar open the author's profile. The author's
 * user id and avatar URL are fixed at construction. getHolder and bindContent work only after
 * createView has run; before that the holder is null, and bindContent throws.
 */
package com.sankuai.common.view.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.sankuai.movie.R;
import com.sankuai.movie.community.UserProfileActivity;

/**
 * One comment row of a detail page's comment block: inflates the row, holds its views and opens
 * the author's profile from the avatar.
 */
public class PageSource {
    /**
     * The context also starts the profile page, so it must be able to start activities.
     */
    public final Context context;
    public final long userId;
    public final String avatarUrl;
    /**
     * Both itemView and holder are replaced on each createView call; earlier views are no longer
     * tracked.
     */
    public View itemView;
    public PageHolder holder;

    public static class PageHolder {
        public AvatarView authorView;
        public ImageView userLevelView;
        public AuthorNameView nickView;
        public ImageView vipView;
        public View optionView;
        public View scoreLayout;
        public RatingBar ratingBar;
        public TextView scoreView;
        public View noScoreView;
        public TextView contentView;
        public TextView timeView;
        public ViewGroup approveView;
        public TextView replyView;
    }

    public PageSource(Context context, long userId, String avatarUrl) {
        this.context = context;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // When attachToRoot is true and parent is not null, inflate returns the parent rather than
        // the row. itemView and the returned view are then the parent, and the lookups below
        // search the whole parent.
        this.itemView = inflater.inflate(R.layout.book_detail_comment_item, parent, attachToRoot);
        PageHolder h = new PageHolder();
        // Each cast expects the layout's view with that id to be of the stated type; any other
        // type throws ClassCastException.
        h.authorView = (AvatarView) this.itemView.findViewById(R.id.avatar);
        h.userLevelView = (ImageView) this.itemView.findViewById(R.id.iv_user_level);
        h.nickView = (AuthorNameView) this.itemView.findViewById(R.id.name);
        h.vipView = (ImageView) this.itemView.findViewById(R.id.vipinfo);
        h.optionView = this.itemView.findViewById(R.id.more);
        h.scoreLayout = this.itemView.findViewById(R.id.score_layout);
        h.ratingBar = (RatingBar) this.itemView.findViewById(R.id.rating_bar);
        h.scoreView = (TextView) this.itemView.findViewById(R.id.score);
        h.noScoreView = this.itemView.findViewById(R.id.no_score);
        h.contentView = (TextView) this.itemView.findViewById(R.id.comment);
        h.timeView = (TextView) this.itemView.findViewById(R.id.comment_time);
        h.approveView = (ViewGroup) this.itemView.findViewById(R.id.layout_post_like);
        h.replyView = (TextView) this.itemView.findViewById(R.id.tv_post_reply);
        // The click uses the userId and avatarUrl captured at construction, not anything bound
        // later.
        h.authorView.setOnClickListener(v -> this.context.startActivity(UserProfileActivity.newIntent(this.context, this.userId, this.avatarUrl, true)));
        this.holder = h;
        return this.itemView;
    }

    /**
     * Returns null until createView has run.
     */
    public PageHolder getHolder() {
        return this.holder;
    }

    /**
     * Only the text is bound here; the other holder views keep whatever they were last given.
     */
    public void bindContent(BookComment comment) {
        this.holder.contentView.setText(comment.content);
    }
}
