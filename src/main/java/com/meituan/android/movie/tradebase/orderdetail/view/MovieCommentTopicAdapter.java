/*
 * Shows a list of topics in a RecyclerView: a header row at position 0, then one selectable row
 * per topic, capped at ten topics. Adapter position p maps to topicList index p - 1. The topics'
 * bind flags and selectedTopicPosition together record which topic, if any, is chosen, and clicks
 * update both. Each bound row reports a view statistic. A click toggles the selection, tells the
 * optional OnItemSelectedListener and rebinds every row so the highlight moves.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderStatistics;
import com.meituan.android.movie.tradebase.seatorder.model.MovieTopic;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieCommentTopicAdapter extends RecyclerView.Adapter {

    /**
     * Upper limit on topics kept from the constructor input; also used as the text limit passed to
     * ellipsize in TopicViewHolder.bind.
     */
    public static final int MAX_TOPIC_SIZE = 10;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context mContext;
    public long movieId;
    public List<MovieTopic> topicList;
    /**
     * Index into topicList of the one topic whose bind flag is set, or -1 when none is chosen; it
     * is not an adapter position, which is one higher.
     */
    public int selectedTopicPosition;
    /**
     * May stay null; the click handler checks for null before calling it.
     */
    public OnItemSelectedListener onItemSelectedCallBack;

    public MovieCommentTopicAdapter(Context mContext, long movieId, List<MovieTopic> topicList) {
        // When PatchProxy reports a redirect for this call, the call is dispatched there and the
        // body is skipped. The same guard opens each method below except
        // setOnItemSelectedCallBack.
        if (PatchProxy.isSupport(new Object[] {mContext, new Long(movieId), topicList}, this, changeQuickRedirect, false, "b755ca2bec065bc8dbb6c2d9658b07b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {mContext, new Long(movieId), topicList}, this, changeQuickRedirect, false, "b755ca2bec065bc8dbb6c2d9658b07b2");
            return;
        }
        // A null input list leaves this empty list in place, so the adapter still shows the header
        // row alone.
        this.topicList = new ArrayList<>();
        selectedTopicPosition = -1;
        this.mContext = mContext;
        this.movieId = movieId;
        if (topicList != null) {
            this.topicList = topicList;
        }
        // With, say, 15 topics, only indices 0 to 9 are kept, taken as a subList of the caller's
        // list.
        if (topicList != null && topicList.size() > MAX_TOPIC_SIZE) {
            this.topicList = topicList.subList(0, MAX_TOPIC_SIZE);
        }
        // Seeds the selection from the incoming bind flags; if several topics are flagged, the
        // last one wins.
        for (int i = 0; i < this.topicList.size(); i++) {
            if (this.topicList.get(i).bind) {
                selectedTopicPosition = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[] {parent, new Integer(viewType)}, this, changeQuickRedirect, false, "440933091d5b9b9b99490ffb725f43d0", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[] {parent, new Integer(viewType)}, this, changeQuickRedirect, false, "440933091d5b9b9b99490ffb725f43d0");
        }
        // Row layouts are inflated with the adapter's own context, not the parent's, and are not
        // attached to the parent here.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (TYPE_TITLE == viewType) {
            View view = inflater.inflate(R.layout.movie_comment_item_title, parent, false);
            return new TitleViewHolder(view);
        } else if (TYPE_CONTENT == viewType) {
            View view = inflater.inflate(R.layout.movie_comment_item_topic, parent, false);
            return new TopicViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, "44a08e8c1373ad15fd240e103929a180", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {holder, new Integer(position)}, this, changeQuickRedirect, false, "44a08e8c1373ad15fd240e103929a180");
            return;
        }
        // View type comes from position alone, so position 0 always gets the header and every
        // other position a topic row.
        int viewType = getItemViewType(position);
        if (TYPE_TITLE == viewType) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The header text is a fixed string, not taken from the data.
            titleViewHolder.bindData("关联话题");
        } else if (TYPE_CONTENT == viewType) {
            // Shifts past the header row: adapter position 3 binds topicList.get(2).
            final int topicPosition = position - 1;
            MovieTopic topic = topicList.get(topicPosition);
            // Rebinding re-syncs the index from the flag, so a flag set outside the click handler
            // is picked up when its row is bound.
            if (topic.bind) {
                selectedTopicPosition = topicPosition;
            }
            final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.bind(topic);
            // Runs on every bind, so a row scrolled back into view or refreshed by
            // notifyDataSetChanged reports again.
            MovieOrderStatistics.reportMovieTitleView(mContext, movieId, topic.name);
            // The listener captures topicPosition and topic from this bind; the holder is given a
            // new listener each time it is rebound.
            topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, "3af1961b0714746d10d96c58b7907f62", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, "3af1961b0714746d10d96c58b7907f62");
                        return;
                    }
                    // Three cases. With 2 selected and row 4 tapped, flag 2 is cleared, flag 4 set
                    // and the index becomes 4. If row 2 itself is tapped, its flag is cleared and
                    // the index becomes -1. If nothing was selected, the tapped row is flagged.
                    if (selectedTopicPosition >= 0) {
                        topicList.get(selectedTopicPosition).bind = false;
                        if (selectedTopicPosition != topicPosition) {
                            topicList.get(topicPosition).bind = true;
                            selectedTopicPosition = topicPosition;
                        } else {
                            selectedTopicPosition = -1;
                            MovieOrderStatistics.reportMovieTitleTap(mContext, movieId, topic.name);
                        }
                    } else {
                        topicList.get(topicPosition).bind = true;
                        selectedTopicPosition = topicPosition;
                    }
                    // The listener gets the newly selected topic, or null after a deselect.
                    if (onItemSelectedCallBack != null) {
                        onItemSelectedCallBack.onTopicSelected(selectedTopicPosition >= 0 ? topicList.get(selectedTopicPosition) : null);
                    }
                    // Only a click that leaves a topic selected sends reportMovieTitleClick.
                    if (selectedTopicPosition >= 0) {
                        MovieOrderStatistics.reportMovieTitleClick(mContext, movieId, topic.name);
                    }
                    // A full refresh is needed because two rows can change look: the old and the
                    // new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59f60d02ac173b71e46580804e944dee", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59f60d02ac173b71e46580804e944dee");
        }
        // One extra row for the header, so an empty topic list still yields a count of 1.
        return topicList.size() + 1;
    }

    public void setOnItemSelectedCallBack(OnItemSelectedListener onItemSelectedCallBack) {
        this.onItemSelectedCallBack = onItemSelectedCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[] {new Integer(position)}, this, changeQuickRedirect, false, "78fc46c4eb79243bda31d092db146f46", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[] {new Integer(position)}, this, changeQuickRedirect, false, "78fc46c4eb79243bda31d092db146f46");
        }
        if (position == 0) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Holds the header row's text view; bindData only sets its text.
     */
    static final class TitleViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView titleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[] {itemView}, this, changeQuickRedirect, false, "7c48fe4948b6bb5e1b6cbc03abb04272", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] {itemView}, this, changeQuickRedirect, false, "7c48fe4948b6bb5e1b6cbc03abb04272");
                return;
            }
            titleTv = (TextView) itemView.findViewById(R.id.topicTitle);
        }

        public final void bindData(String title) {
            if (PatchProxy.isSupport(new Object[] {title}, this, changeQuickRedirect, false, "a7467baf406cb10fa743882afa836f4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] {title}, this, changeQuickRedirect, false, "a7467baf406cb10fa743882afa836f4a");
                return;
            }
            titleTv.setText(title);
        }
    }

    /**
     * Holds one topic row. bind copies the topic's bind flag into the selected state of the
     * container, icon and text.
     */
    static final class TopicViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MovieTopic topic;
        public ViewGroup topicContainer;
        public ImageView topicIv;
        public TextView topicTv;

        public TopicViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[] {itemView}, this, changeQuickRedirect, false, "7607aa528e1bae9a72aafbd39d6ed644", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] {itemView}, this, changeQuickRedirect, false, "7607aa528e1bae9a72aafbd39d6ed644");
                return;
            }
            topicContainer = (ViewGroup) itemView.findViewById(R.id.topicContainer);
            topicIv = (ImageView) itemView.findViewById(R.id.topicIv);
            topicTv = (TextView) itemView.findViewById(R.id.topicTv);
        }

        public final void bind(MovieTopic topic) {
            if (PatchProxy.isSupport(new Object[] {topic}, this, changeQuickRedirect, false, "09fcc364196594c408ecc2a222e11a88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[] {topic}, this, changeQuickRedirect, false, "09fcc364196594c408ecc2a222e11a88");
                return;
            }
            this.topic = topic;
            // The topic name is shortened through WindowInsetsUtils.ellipsize with a limit of 10
            // before display.
            topicTv.setText(WindowInsetsUtils.ellipsize(topic.name, 10));
            // The selected state is set on all three views so each can show its own selected look.
            topicContainer.setSelected(topic.bind);
            topicIv.setSelected(topic.bind);
            topicTv.setSelected(topic.bind);
        }
    }

    /**
     * Called after each click with the selected topic, or null when the click cleared the
     * selection.
     */
    public interface OnItemSelectedListener {
        void onTopicSelected(MovieTopic topic);
    }
}
