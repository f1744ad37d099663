/*
 * Splits the items into two view types by id. Rows with id -1 inflate the title layout and only
 * set their text. Every other row inflates the comment layout and gets an avatar, a name, the
 * text, a relative time, a tag, a reply count and approve binding. A tap on the reply label or on
 * the whole row starts MajorCommentDetailActivity through the fragment with request code 1, so the
 * result comes back to MovieCommentFragment.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.movie.R;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

/**
 * Rows of the movie's short comment list. A comment with id -1 is a section title (hot or recent)
 * whose text is its content; the others are comment rows whose approve button goes through the
 * approve helper (type 1) and whose tap opens the comment's detail page (its replies) for a result.
 */
public class MovieCommentAdapter extends HeaderFooterAdapter<MYMovieComment> {
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_TITLE = 1;

    private final Activity activity;
    private final long movieId;
    private final CommentApproveHelper approveHelper;
    private final MovieCommentFragment fragment;

    public MovieCommentAdapter(Activity activity, long movieId, CommentApproveHelper approveHelper, MovieCommentFragment fragment) {
        super(activity);
        this.activity = activity;
        this.movieId = movieId;
        this.approveHelper = approveHelper;
        this.fragment = fragment;
    }

    @Override
    public int getDataViewType(int position) {
        MYMovieComment comment = getItem(position);
        // A null item is treated as a comment row.
        return comment != null && comment.id == -1 ? TYPE_TITLE : TYPE_COMMENT;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return this.mInflater.inflate(R.layout.drarevel_mc_short_comment_list_title, parent, false);
        }
        return this.mInflater.inflate(R.layout.actor_comment_list_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final MYMovieComment comment = getItem(position);
        // Title rows put their section text in list_total_size and return before any comment
        // binding.
        if (comment.id == -1) {
            holder.setText(R.id.list_total_size, comment.content);
            return;
        }
        // The video frame of the shared row layout is always hidden here.
        holder.setVisibility(R.id.fl_video, View.GONE);
        AvatarView avatarView = holder.getView(R.id.user_img);
        avatarView.setAvatarUrl(comment.avatarurl);
        // A tap on the avatar opens the commenter's profile with their userId and avatar url.
        avatarView.setOnClickListener(view -> this.activity.startActivity(UserProfileActivity.newIntent(this.activity, comment.userId, comment.avatarurl, true)));
        // Uses nickName, falling back to nick when nickName is null or empty.
        holder.setText(R.id.user_name, TextUtils.isEmpty(comment.nickName) ? comment.nick : comment.nickName);
        holder.setText(R.id.comment, comment.content);
        holder.setText(R.id.comment_time, RelativeTimeFormatter.toDisplayText(comment.getTime()));
        holder.setText(R.id.actor_tag, comment.vipInfo);
        // A count of 0 shows the reply string in place of a digit; for example 0 gives the
        // R.string.reply text and 5 gives "5".
        holder.setText(R.id.tv_post_reply, comment.replyCount == 0 ? this.activity.getString(R.string.reply) : String.valueOf(comment.replyCount));
        // Runs on every bind, so a recycled row's like layout is handed to the helper again with
        // this comment's id and approve flag.
        this.approveHelper.bindApproveView(comment.id, comment.approve, 1, holder.getView(R.id.layout_post_like), comment, null);
        // One listener serves both the reply label and the whole row, so either tap opens the same
        // page.
        View.OnClickListener openReplies = view -> openReplies(comment);
        holder.setOnClickListener(R.id.tv_post_reply, openReplies);
        holder.getItemView().setOnClickListener(openReplies);
    }

    private void openReplies(MYMovieComment comment) {
        Intent intent = new Intent(this.activity, MajorCommentDetailActivity.class);
        intent.putExtra("movieId", this.movieId);
        intent.putExtra("commentID", comment.id);
        // Started from the fragment rather than the activity, so request code 1 returns to the
        // fragment. The intent carries only movieId and commentID.
        this.fragment.startActivityForResult(intent, 1);
    }
}
