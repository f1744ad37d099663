/*
 * Splits rows into two kinds by post id. The id -1 marker gets a centered text view built in code,
 * and every other post inflates topic_list_item and binds its title, author, latest-reply time and
 * reply count. Tapping a topic row opens TopicDetailActivity for that post.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

/**
 * Topics of one community: title, author, time of the latest reply and the reply count. A post
 * with id -1 stands for an empty page and shows the empty text.
 */
public class TopicListAdapter extends HeaderFooterAdapter<Post> {
    /**
     * Topic rows use type 0; only the id -1 marker uses this type.
     */
    private static final int TYPE_EMPTY = 1;
    public final long communityId;

    public TopicListAdapter(Context context, long communityId) {
        super(context);
        this.communityId = communityId;
    }

    @Override
    public int getDataViewType(int position) {
        // getDataViewType and bindDataItem test the same id, so a marker view is never bound as a
        // topic.
        return getItem(position).getId() == -1L ? TYPE_EMPTY : 0;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The marker view carries fixed text and has nothing to bind.
            TextView emptyView = new TextView(mContext);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setText(R.string.txt_page_topiclist);
            return emptyView;
        }
        return mInflater.inflate(R.layout.topic_list_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final Post post = getItem(position);
        if (post.getId() == -1L) {
            // The marker row's text was set at creation, so there is nothing to bind here.
            return;
        }
        holder.setText(R.id.title, post.getTitle());
        User author = post.getAuthor();
        if (author != null) {
            ((AuthorNameView) holder.getView(R.id.name)).setName(author.getNickName(), 0);
        }
        holder.setText(R.id.time, RelativeTimeFormatter.getRelativeTime(post.getLatestCommentTime()));
        // The count is shown as a plain number, so 12 is shown as "12".
        holder.setText(R.id.tv_post_reply, String.valueOf(post.getCommentCount()));
        // The resubject and delete views are always hidden in this list.
        holder.getView(R.id.resubject).setVisibility(View.GONE);
        holder.getView(R.id.delete).setVisibility(View.GONE);
        // The lambda captures this post, and every bind sets a new listener, so a recycled row
        // opens the post it now shows.
        holder.getItemView().setOnClickListener(v -> mContext.startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), false)));
    }
}
