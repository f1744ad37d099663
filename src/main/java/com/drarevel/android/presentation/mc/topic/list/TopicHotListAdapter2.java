/*
 * Feeds a RecyclerView with hot-topic items through ListAdapter's diffing, and builds each row in
 * code as a vertical LinearLayout holding one TopicHotListItemView followed by a divider. The
 * movie id given to the constructor is copied into each TopicViewHolder when it is created.
 * Binding then hands the item at a position, plus that id, to the row's item view. Each method
 * first asks PatchProxy whether to dispatch elsewhere; when it does, the body is skipped and any
 * return value comes from PatchProxy.accessDispatch.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopicHotListAdapter2 extends ListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items count as the same row when their topicId values match, so an update that changes a
     * topic's name or counts rebinds the row in place instead of removing and inserting it;
     * contents are compared with Item.equals, and only a false result there triggers a rebind.
     */
    public static final DiffUtil.ItemCallback<TopicHotList.Item> diffCallback = new DiffUtil.ItemCallback<TopicHotList.Item>() {
        private boolean isSameTopic(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
            return oldItem.topicId == newItem.topicId;
        }

        private boolean isSameContent(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public final boolean areItemsTheSame(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
            return isSameTopic(oldItem, newItem);
        }

        @Override
        public final boolean areContentsTheSame(TopicHotList.Item oldItem, TopicHotList.Item newItem) {
            return isSameContent(oldItem, newItem);
        }
    };
    /**
     * Read only when a holder is built; holders already created keep the value they were given, so
     * changing this field later affects only rows created afterwards.
     */
    public long movieId;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but buildViewHolder never branches on it, so every row has the
        // same layout.
        return buildViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from buildViewHolder.
        bindViewHolder((TopicViewHolder) holder, position);
    }

    public TopicHotListAdapter2(long movieId2) {
        super(diffCallback);
        Object[] objArr = {new Long(movieId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy dispatches the call, movieId stays at its default of 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3105167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3105167);
            return;
        }
        this.movieId = movieId2;
    }

    private TopicViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9671453)) {
            return (TopicViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9671453);
        }
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The item view must be child 0: TopicViewHolder.bind fetches it with getChildAt(0), so
        // inserting a view before it would break that cast.
        layout.addView(new TopicHotListItemView(context));
        View view = new View(context);
        // A 4dp full-width strip painted #f5f5f5 separates this row from the next.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(4.0f)));
        view.setBackgroundColor(Color.parseColor("#f5f5f5"));
        layout.addView(view);
        return new TopicViewHolder(layout, this.movieId);
    }

    private void bindViewHolder(TopicViewHolder holder, int pos) {
        Object[] objArr = {holder, Integer.valueOf(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4615608)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4615608);
            return;
        }
        // getItem returns an untyped object because the adapter extends a raw ListAdapter, hence
        // the cast to Item.
        holder.bind((TopicHotList.Item) getItem(pos));
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;

        public TopicViewHolder(View itemView, long movieId2) {
            super(itemView);
            Object[] objArr = {itemView, new Long(movieId2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15523162)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15523162);
                return;
            }
            this.movieId = movieId2;
        }

        public final void bind(TopicHotList.Item data) {
            Object[] objArr = {data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9987640)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9987640);
                return;
            }
            ((TopicHotListItemView) ((LinearLayout) this.itemView).getChildAt(0)).bind(data, this.movieId);
        }
    }
}
