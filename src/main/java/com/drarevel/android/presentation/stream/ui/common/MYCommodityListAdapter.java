/*
 * Holds a list that only grows: appendData adds a page and notifies just the new positions. Every
 * row is a MYLiveRoomMovieItemView created in code with one view type. Binding hands the view its
 * holder, the anchor id, the room id and its item, and the view renders itself.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseViewHolder;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's goods sheet: one movie card per activity item, bound with the room's anchor
 * and activity ids.
 */
public class MYCommodityListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public String liveUserId;
    public String roomId;
    /**
     * Nothing in this class removes items or replaces the list, so positions that have been handed
     * out stay valid.
     */
    public List<LiveRoomInfoBean.LiveActivityItemBean> data = new ArrayList<>();

    public MYCommodityListAdapter(Context context, String liveUserId, String roomId) {
        this.context = context;
        this.liveUserId = liveUserId;
        this.roomId = roomId;
    }

    public final void appendData(List<LiveRoomInfoBean.LiveActivityItemBean> items) {
        // A null or empty page changes nothing and sends no notification.
        if (items == null || items.isEmpty()) {
            return;
        }
        // New rows start at the old size: 10 rows plus 5 new ones notify positions 10 to 14.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MYLiveRoomMovieItemView itemView = new MYLiveRoomMovieItemView(context);
        // The view is created in code rather than inflated against the parent, so it needs
        // explicit layout params: full width and height set by its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((MYLiveRoomMovieItemView) holder.itemView).bindWithHolder(holder, liveUserId, roomId, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
