/*
 * Presents two lists as one run of rows: positions below the followed count read followedAnchors,
 * and the rest read liveAnchors shifted back by that count. Both kinds of row use the same layout,
 * so one view type is enough, and live rows reuse HomeLivingAdapter's binding.
 */
package com.belvevex.live.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.UserManager;

import java.util.List;

/**
 * The follow tab: the anchors the user follows (a tap opens the anchor's page), then the anchors
 * who are live (a tap enters the room).
 */
public class GuanzhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are the caller's own lists, kept as given; after changing either, the owner must
     * notify the adapter for the rows to update.
     */
    private final List<AnchorInfo> followedAnchors;
    private final List<AnchorInfo> liveAnchors;

    public GuanzhuAdapter(List<AnchorInfo> followedAnchors, List<AnchorInfo> liveAnchors) {
        this.followedAnchors = followedAnchors;
        this.liveAnchors = liveAnchors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_home_anchor, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: 3 followed and 2 live anchors give 5 rows, and position 4 shows live anchor 4 -
        // 3 = 1.
        if (position >= followedAnchors.size()) {
            HomeLivingAdapter.bindAnchor(holder.itemView, liveAnchors.get(position - followedAnchors.size()));
            return;
        }
        final AnchorInfo anchor = followedAnchors.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_anchor_name)).setText(anchor.nickName);
        // A listener is set on every bind, for both kinds of row, so a recycled live row never
        // keeps its room click when it shows a followed anchor.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.openUserPage(v.getContext(), anchor.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return followedAnchors.size() + liveAnchors.size();
    }
}
