/*
 * Binds each AnchorInfo to a row showing the user's nickname and a follow button whose label shows
 * the current follow state. A tap asks the callback to change that user's state to the opposite
 * one. The adapter keeps its own copy, which is replaced through setAnchorList.
 */
package com.belvevex.live.app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.biz.model.AnchorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a follow or follower list: each user's name and a button that follows or unfollows
 * the user through the callback.
 */
public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.Holder> {

    private final Context context;
    private final FollowCallback callback;
    /**
     * The adapter's own copy, replaced only through setAnchorList.
     */
    private final List<AnchorInfo> anchorList = new ArrayList<>();

    public AnchorAdapter(Context context, FollowCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setAnchorList(List<AnchorInfo> list) {
        // If the same list object is passed back, clearing it first would empty the source before
        // addAll. So the copy is skipped and only a redraw follows.
        if (list != anchorList) {
            anchorList.clear();
            if (list != null) {
                anchorList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AnchorInfo info = anchorList.get(position);
        holder.name.setText(info.nickName);
        // The label is chosen from the followed flag as bound.
        holder.follow.setText(info.followed ? R.string.qiju_li_room_followed : R.string.qiju_li_room_follow);
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the bound state. The info is not changed here, so the
                // label changes only when a new list is set.
                callback.onFollowStateChanged(!info.followed, info.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return anchorList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            follow = (TextView) itemView.findViewById(R.id.tv_anchor_follow);
        }
    }
}
