/*
 * Drives a user's page as one list in which position 0 is always a header and the other rows come
 * from whichever of two lists was filled last. setItems and setTopicList switch to topic rows and
 * setRankList switches to contribution rows, through the showRanks flag that both the view type
 * and the count read. The header's buttons only report clicks to the callback, so loading data,
 * tracking follow state and switching tabs are up to the caller. The caller must also notify the
 * adapter after each setter, since none of them does.
 */
package com.belvevex.live.app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.live.model.TopicItem;
import com.belvevex.live.core.manager.event.ContributionRankEvent.RankUserItem;
import com.belvevex.live.core.response.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user page's list: the user's header (name, follow and chat, the topic and contribution tabs),
 * then the rows of the tab shown last: the user's topics or the users who gave it the most beans.
 */
public class PersonalMainAdapter extends RecyclerView.Adapter<PersonalMainAdapter.Holder> {

    public interface UserinfoCallback {
        void onChatClick();

        void onFollowClick();

        void onTopicTabSelected();

        void onContributionTabSelected();

        void onContributionMoreClick();
    }

    /**
     * The header uses its own layout. Topic and rank rows share the row layout but keep separate
     * view types.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_RANK = 2;

    private final LayoutInflater inflater;
    /**
     * This must be non-null by the time the header is bound, because its nickname is read without
     * a check.
     */
    private UserInfo userInfo;
    /**
     * This picks the follow button's label and is read only when the header is bound.
     */
    private boolean followed;
    private UserinfoCallback callback;
    private final List<TopicItem> topics = new ArrayList<>();
    private final List<RankUserItem> ranks = new ArrayList<>();
    /**
     * It starts false, so the page opens on topics.
     */
    private boolean showRanks;

    public PersonalMainAdapter(Context context, UserInfo userInfo) {
        this.inflater = LayoutInflater.from(context);
        this.userInfo = userInfo;
    }

    public void setUserinfoCallback(UserinfoCallback callback) {
        this.callback = callback;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /** The topics shown, or with {@code append} added after those shown. */
    public void setItems(List<TopicItem> list, boolean append) {
        // With append false the earlier topics are dropped first. With append true the new ones go
        // after them.
        if (!append) {
            topics.clear();
        }
        // A null list throws here.
        topics.addAll(list);
        // Loading topics always switches back to the topic tab, even in append mode.
        showRanks = false;
    }

    public void setTopicList(List<TopicItem> list) {
        setItems(list, false);
    }

    public void setRankList(List<RankUserItem> list) {
        ranks.clear();
        // Ranks are replaced rather than appended, and the list must not be null.
        ranks.addAll(list);
        showRanks = true;
    }

    @Override
    public int getItemViewType(int position) {
        // With showRanks true, position 0 is the header and every other position is a rank row.
        return position == 0 ? TYPE_HEADER : showRanks ? TYPE_RANK : TYPE_TOPIC;
    }

    @Override
    public int getItemCount() {
        // The count is the header plus the shown list only. With 3 topics and 5 ranks on the topic
        // tab, it is 4.
        return 1 + (showRanks ? ranks.size() : topics.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.qiju_li_item_personal_header : R.layout.qiju_li_item_personal_row;
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View item = holder.itemView;
        // The header's listeners are set again on each bind. Each one checks callback at click
        // time, so the callback can be set later.
        if (position == 0) {
            ((TextView) item.findViewById(R.id.tv_name)).setText(userInfo.nickname);
            ((TextView) item.findViewById(R.id.tv_follow)).setText(followed
                    ? R.string.qiju_li_room_userhome_has_attentioned : R.string.qiju_li_room_userinfo_follows);
            item.findViewById(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFollowClick();
                    }
                }
            });
            item.findViewById(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onChatClick();
                    }
                }
            });
            item.findViewById(R.id.tv_tab_topic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTopicTabSelected();
                    }
                }
            });
            item.findViewById(R.id.tv_tab_contribution).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onContributionTabSelected();
                    }
                }
            });
            item.findViewById(R.id.tv_contribution_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onContributionMoreClick();
                    }
                }
            });
        } else if (showRanks) {
            // The row index is the position less one for the header, so position 1 shows
            // ranks.get(0).
            RankUserItem rank = ranks.get(position - 1);
            ((TextView) item.findViewById(R.id.tv_title)).setText(rank.nickName);
            ((TextView) item.findViewById(R.id.tv_sub)).setText(String.valueOf(rank.beanCount));
        } else {
            // Topics use the same offset of one, and the topic's time text is shown as given.
            TopicItem topic = topics.get(position - 1);
            ((TextView) item.findViewById(R.id.tv_title)).setText(topic.title);
            ((TextView) item.findViewById(R.id.tv_sub)).setText(topic.time);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps no view references, so each bind looks its views up with findViewById.
         */
        Holder(View itemView) {
            super(itemView);
        }
    }
}
