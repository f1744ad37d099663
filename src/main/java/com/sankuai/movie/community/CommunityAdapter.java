/*
 * Each comment's own type picks both its row layout and its binding: -11 an empty placeholder with
 * nothing to fill, -10 a section header showing the comment's title, and any other value a full
 * comment row. Comment rows show the author's nickname, the relative creation time with the city,
 * and the text. Both the row and its reply button post a TopicFocusEvent carrying the comment and
 * this adapter's event type on the default EventBus. The listener and share data are only stored
 * here.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.movie.R;
import com.sankuai.movie.community.topic.TopicFocusEvent;
import com.sankuai.movie.community.ugchybrid.bridge.ShareListener;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.share.SnsShareData;

import de.greenrobot.event.EventBus;

/**
 * The comment list under a post: section titles (type -10), the empty row (-11) and comments. A
 * tap on a comment or its reply button asks for a reply to it (TopicFocusEvent with this list's
 * event type).
 */
public class CommunityAdapter extends RecyclerAdapter<TopicComment> {
    /**
     * The page that holds the list and shares the post.
     */
    public interface Listener extends ShareListener {
    }

    /**
     * Sent with every reply request, so subscribers can tell which comment list asked.
     */
    public final int eventType;
    public Listener listener;
    public SnsShareData shareInfo;

    public CommunityAdapter(Context context, int eventType) {
        super(context);
        this.eventType = eventType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The post's share data, kept with the list.
    public void setShareInfo(SnsShareData shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public int getViewType(int position) {
        // The view type is the item's own type, so createItemView and bindItemView switch on the
        // same -10 and -11 codes.
        return getData().get(position).getType();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -11:
                return mInflater.inflate(R.layout.news_comment_empty, parent, false);
            case -10:
                return mInflater.inflate(R.layout.topic_pinned_title, parent, false);
            default:
                // Every type other than -10 and -11, including 0 and positive values, gets the
                // comment layout.
                return mInflater.inflate(R.layout.topic_comment_item, parent, false);
        }
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        final TopicComment comment = getData().get(position);
        switch (comment.getType()) {
            case -11:
                // The empty row has nothing to bind.
                return;
            case -10:
                holder.setText(R.id.header, comment.getTitle());
                return;
            default:
                String time = RelativeTimeFormatter.getRelativeTime(comment.getCreated());
                // A comment without an author shows an empty name.
                holder.setText(R.id.name, comment.getAuthor() != null ? comment.getAuthor().getNickName() : "");
                // With a city, the time and the city name are joined by one space: time T and city
                // N show "T N"; without a city only T shows.
                holder.setText(R.id.city_and_time, comment.getCity() != null ? time.concat(" ").concat(comment.getCity().getNm()) : time);
                holder.setText(R.id.content_reply_tv, comment.getText());
                // One listener serves the row and its reply button, so both ask for the same
                // reply; it captures this position's comment and is set again on each bind, so a
                // recycled row posts for its new comment.
                View.OnClickListener reply = view -> EventBus.getDefault().post(new TopicFocusEvent(comment, eventType));
                holder.itemView.setOnClickListener(reply);
                holder.itemView.findViewById(R.id.tv_post_reply).setOnClickListener(reply);
        }
    }
}
