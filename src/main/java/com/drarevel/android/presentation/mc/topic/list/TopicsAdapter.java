/*
 * Lists the hot topic items below the header, using DiffUtil on each submitted list so that only
 * changed rows are rebound. Each row is a vertical LinearLayout built in code, holding a
 * TopicHotListItemView followed by a 4dp gray divider. Binding hands the item, together with the
 * movie id given at construction, to that item view.
 */
package com.drarevel.android.presentation.mc.topic.list;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.utils.DimensionUtils;

public class TopicsAdapter extends ListAdapter<TopicHotList.Item, TopicsAdapter.VH> {

    /**
     * Copied into each holder when it is created, so a later change reaches only holders created
     * afterwards.
     */
    public long movieId;

    /**
     * Rows are matched by topicId, so a topic whose other fields changed is rebound in place
     * rather than removed and re-inserted. Whether contents differ is decided by
     * TopicHotList.Item.equals.
     */
    public static final DiffUtil.ItemCallback<TopicHotList.Item> DiffCallback =
            new DiffUtil.ItemCallback<TopicHotList.Item>() {

                @Override
                public boolean areItemsTheSame(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
                    return oldItem.topicId == newItem.topicId;
                }

                @Override
                public boolean areContentsTheSame(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
                    return oldItem.equals(newItem);
                }
            };


    public TopicsAdapter(long id) {
        super(DiffCallback);
        this.movieId = id;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The container is MATCH_PARENT wide and WRAP_CONTENT tall, so the row height follows the
        // item view plus the divider.
        LinearLayout parentLL = new LinearLayout(context);
        parentLL.setOrientation(LinearLayout.VERTICAL);
        parentLL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TopicHotListItemView topicListItemView = new TopicHotListItemView(context);
        parentLL.addView(topicListItemView);

        View grayView = new View(context);
        // The divider height of 4.0F is converted through DimensionUtils.dpToPx before it is used
        // as a layout size.
        grayView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(4.0F)));
        grayView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        parentLL.addView(grayView);
        return new VH(parentLL, movieId);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItem reads from the list most recently applied through ListAdapter.submitList.
        holder.bind(getItem(position));
    }

    /**
     * Keeps its own copy of movieId because the static holder cannot read the adapter's field.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TopicHotListItemView topicListItemView;
        public long movieId;

        public VH(View itemView, long movieId) {
            super(itemView);
            this.movieId = movieId;
        }

        /**
         * This relies on onCreateViewHolder adding the TopicHotListItemView as child 0 of a LinearLayout.
         * Changing that order breaks this cast.
         */
        public void bind(TopicHotList.Item item) {
            ((TopicHotListItemView) (((LinearLayout) itemView).getChildAt(0))).bind(item, movieId);
        }

    }


}
