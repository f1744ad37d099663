/*
 * Backs a RecyclerView whose row 0 is a fixed title and whose remaining rows are the topics, so
 * adapter position p shows topics.get(p - 1). selectedIndex tracks the bound topic. It is picked
 * up from topics that are already bound when their rows are bound, and it is then updated by each
 * row's tap handler, which rewrites bind flags, tells the TopicSelectListener and rebinds every
 * row. The bind flags are written on the caller's MovieTopic objects, so the choice is also
 * visible in the list that was passed in.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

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
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

// A title row followed by at most 10 topics; tapping a topic toggles it as the single bound topic.
public final class MovieTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static ChangeQuickRedirect changeQuickRedirect;
	public Context context;
	public List<MovieTopic> topics;
	/**
	 * Index into topics, not an adapter position; -1 means no topic is bound.
	 */
	public int selectedIndex;
	public long orderId;
	public TopicSelectListener listener;

	public MovieTopicAdapter(Context context, long orderId, List<MovieTopic> topics) {
		Object[] args = {context, orderId, topics};
		ChangeQuickRedirect redirect = MovieTopicAdapter.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 7136008)) {
			PatchProxy.accessDispatch(args, this, redirect, 7136008);
			return;
		}
		// A null argument leaves an empty list, so only the title row is shown.
		this.topics = new ArrayList<>();
		this.selectedIndex = -1;
		this.context = context;
		this.orderId = orderId;
		if (topics != null) {
			this.topics = topics;
		}
		// subList returns a view over the first ten entries of the caller's list. Example: with 14
		// topics the adapter shows 11 rows, the title plus 10 topics.
		if (topics != null && topics.size() > 10) {
			this.topics = topics.subList(0, 10);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Object[] args = {parent, viewType};
		ChangeQuickRedirect redirect = MovieTopicAdapter.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 14499900)) {
			return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, redirect, 14499900);
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		if (TITLE == viewType) {
			return new TitleViewHolder(inflater.inflate(R.layout.movie_comment_item_title, parent, false));
		} else if (TOPIC == viewType) {
			return new TopicViewHolder(inflater.inflate(R.layout.movie_comment_item_topic, parent, false));
		}
		// getItemViewType yields only TITLE or TOPIC, so null is returned only for a type this
		// adapter never produces.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		Object[] args = {holder, position};
		ChangeQuickRedirect redirect = MovieTopicAdapter.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 12158080)) {
			PatchProxy.accessDispatch(args, this, redirect, 12158080);
			return;
		}
		int itemType = getItemViewType(position);
		if (TITLE == itemType) {
			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			titleViewHolder.setTitle("关联话题");
		} else if (TOPIC == itemType) {
			// Shifted by one for the title row; for example, position 3 shows topics.get(2).
			final int pos = position - 1;
			final MovieTopic topic = topics.get(pos);
			// Picks up a topic that was bound before it was shown. If several are bound, the last
			// row bound wins.
			if (topic.bind) {
				selectedIndex = pos;
			}
			TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
			topicViewHolder.bindTopic(topic);
			// Called on every bind, including the full rebind that follows each tap.
			MovieOrderStatistics.reportMovieTitleView(context, orderId, topic.name);
			topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Three cases. With nothing bound, the tapped topic becomes bound. Tapping the
					// bound topic clears it, leaving selectedIndex at -1. Tapping another topic
					// unbinds the old one and binds the new one.
					if (selectedIndex >= 0) {
						topics.get(selectedIndex).bind = false;
						if (selectedIndex == pos) {
							selectedIndex = -1;
							MovieOrderStatistics.reportMovieTitleTap(context, orderId, topic.name);
						} else {
							topics.get(pos).bind = true;
							selectedIndex = pos;
						}
					} else {
						topics.get(pos).bind = true;
						selectedIndex = pos;
					}

					if (listener != null) {
						// The listener receives the topic now bound, or null after a tap cleared
						// the selection.
						listener.onTopicSelected(selectedIndex >= 0 ? topics.get(selectedIndex) : null);
					}

					// A click is reported only when a topic is bound after the tap; clearing is
					// reported above as a tap instead.
					if (selectedIndex >= 0) {
						MovieOrderStatistics.reportMovieTitleClick(context, orderId, topic.name);
					}

					// Rebinding every row updates the selected state of both the old and the new
					// row.
					notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = MovieTopicAdapter.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 12424077)) {
			return (Integer) PatchProxy.accessDispatch(args, this, redirect, 12424077);
		}
		// One extra row for the title, so an empty topic list still gives a count of 1.
		return topics.size() + 1;
	}

	public void setListener(TopicSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * View types returned by getItemViewType: position 0 is TITLE and every later position is
	 * TOPIC.
	 */
	private static final int TITLE = 1;
	private static final int TOPIC = 2;

	@Override
	public int getItemViewType(int position) {
		Object[] args = {position};
		ChangeQuickRedirect redirect = MovieTopicAdapter.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, redirect, 10669462)) {
			return (Integer) PatchProxy.accessDispatch(args, this, redirect, 10669462);
		}
		if (position == 0) {
			return TITLE;
		} else {
			return TOPIC;
		}
	}

	static final class TitleViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		public TextView titleView;

		public TitleViewHolder(View view) {
			super(view);
			Object[] args = {view};
			ChangeQuickRedirect redirect = TitleViewHolder.changeQuickRedirect;
			if (PatchProxy.isSupport(args, this, redirect, 6759490)) {
				PatchProxy.accessDispatch(args, this, redirect, 6759490);
				return;
			}
			titleView = (TextView) view.findViewById(R.id.topicTitle);
		}

		public void setTitle(String title) {
			Object[] args = {title};
			ChangeQuickRedirect redirect = TitleViewHolder.changeQuickRedirect;
			if (PatchProxy.isSupport(args, this, redirect, 1523)) {
				PatchProxy.accessDispatch(args, this, redirect, 1523);
				return;
			}
			titleView.setText(title);
		}

	}

	static final class TopicViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		public ViewGroup topicContainer;
		public ImageView topicImage;
		public TextView topicText;
		public MovieTopic topic;

		public TopicViewHolder(View view) {
			super(view);
			Object[] args = {view};
			ChangeQuickRedirect redirect = TopicViewHolder.changeQuickRedirect;
			if (PatchProxy.isSupport(args, this, redirect, 306513)) {
				PatchProxy.accessDispatch(args, this, redirect, 306513);
				return;
			}
			topicContainer = (ViewGroup) view.findViewById(R.id.topicContainer);
			topicImage = (ImageView) view.findViewById(R.id.topicIv);
			topicText = (TextView) view.findViewById(R.id.topicTv);
		}

		/**
		 * Keeps the topic and shows its name shortened with WindowInsetsUtils.ellipsize at a limit
		 * of 10.
		 */
		public void bindTopic(MovieTopic movieTopic) {
			Object[] args = {movieTopic};
			ChangeQuickRedirect redirect = TopicViewHolder.changeQuickRedirect;
			if (PatchProxy.isSupport(args, this, redirect, 69633)) {
				PatchProxy.accessDispatch(args, this, redirect, 69633);
				return;
			}
			this.topic = movieTopic;
			topicText.setText(WindowInsetsUtils.ellipsize(topic.name, 10));

			// The bind flag drives the selected state of the container, icon and text, so
			// state-based drawables can mark the bound topic.
			topicContainer.setSelected(topic.bind);
			topicImage.setSelected(topic.bind);
			topicText.setSelected(topic.bind);
		}
	}

	/**
	 * Called after each tap with the bound topic, or null when none is bound.
	 */
	public interface TopicSelectListener {
		void onTopicSelected(MovieTopic topic);
	}
}
