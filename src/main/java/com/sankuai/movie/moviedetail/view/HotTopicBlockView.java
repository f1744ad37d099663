/*
 * Loads a movie's hot topics and fills the block from them. createObservable builds the request
 * for movieId, and bindData fills the binding that getContentView inflates, so getContentView must
 * have run before bindData. bindData also sets tabVisible and tabCount for the page to read.
 */
package com.sankuai.movie.moviedetail.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.topic.block.HotTopicBlockViewItem;
import com.drarevel.android.presentation.mc.topic.list.TopicHotListActivity;
import com.drarevel.utils.CollectionUtils2;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.databinding.MovieDetailHotTopicBlockLayoutBinding;

import rx.Observable;

/**
 * Hot topics of a detail page, as a block of the page's BlockManager: at most three topic rows and
 * a "more" entry. tabVisible and tabCount tell the page whether to show the topic tab and its
 * count.
 */
public class HotTopicBlockView extends RxBlock<TopicHotList> {
    /**
     * Null until getContentView inflates it.
     */
    public MovieDetailHotTopicBlockLayoutBinding binding;
    public long movieId;
    public boolean tabVisible;
    /**
     * Taken from commentCount, not from the topic count that drives the "more" entry.
     */
    public long tabCount;

    public HotTopicBlockView(Context context, long movieId) {
        super(context);
        this.movieId = movieId;
    }

    @Override
    public View getContentView() {
        binding = MovieDetailHotTopicBlockLayoutBinding.inflate(inflater, this, false);
        return binding.getRoot();
    }

    @Override
    public Observable<? extends TopicHotList> createObservable(String str) {
        return ShortCommentRepositoryProvider.createRepository(getContext()).fetchTopicHotList(new PageParams<>(movieId));
    }

    @Override
    public void bindData(TopicHotList topicHotList) {
        // With no total or no rows the block hides itself and the page hides the tab.
        if (topicHotList == null || topicHotList.count == 0 || CollectionUtils2.isEmpty(topicHotList.topicList)) {
            tabVisible = false;
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tabVisible = true;
        tabCount = topicHotList.commentCount;
        LinearLayout container = binding.referencedLlListContainer;
        // Clears old rows so that binding again replaces them instead of appending.
        container.removeAllViews();
        for (TopicHotList.Item item : topicHotList.topicList) {
            // Null items are skipped and do not count toward the three rows.
            if (item == null) {
                continue;
            }
            HotTopicBlockViewItem itemView = new HotTopicBlockViewItem(getContext());
            itemView.setData(item, movieId);
            container.addView(itemView);
            // Stops after the third added row, so a list of five items shows three.
            if (container.getChildCount() >= 3) {
                break;
            }
        }
        // Reached when every item was null; the block hides as for an empty list.
        if (container.getChildCount() == 0) {
            tabVisible = false;
            setVisibility(View.GONE);
            return;
        }
        ((HotTopicBlockViewItem) container.getChildAt(container.getChildCount() - 1)).setLastItem();
        // Decided by the total count, not by how many rows were drawn. Example: count 8 shows the
        // more text formatted with 8 and opens TopicHotListActivity for movieId; count 3 with a
        // longer list hides it.
        if (topicHotList.count <= 3) {
            binding.moreView.setVisibility(View.GONE);
        } else {
            binding.moreView.setVisibility(View.VISIBLE);
            binding.moreView.setText(String.format(getContext().getString(R.string.movie_block_hot_topic_block_more), topicHotList.count));
            binding.moreView.setOnClickListener(v -> TopicHotListActivity.start(getContext(), movieId));
        }
    }
}
