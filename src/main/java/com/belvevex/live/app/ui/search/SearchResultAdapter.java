/*
 * Holds its own copy of the found users: setSearchResults fills it for a new search, and
 * appendResults extends it with later pages. Each row shows the user's name and a follow label
 * chosen from the followed flag. A tap on the label only sends the change through AnalyticsHelper;
 * the row changes once updateFollowState is called, which sets the flag on matching rows and
 * redraws them.
 */
package com.belvevex.live.app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.user.data.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The users found, one row each: the name and whether the signed-in user follows them; the follow
 * button follows or unfollows the row's user (the answer comes back as the search's follow event).
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    private final List<AnchorInfo> results = new ArrayList<>();

    /**
     * Unlike appendResults, a null list is not skipped here; addAll would fail after the old rows
     * were already cleared.
     */
    public void setSearchResults(List<AnchorInfo> results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    public void appendResults(List<AnchorInfo> results) {
        // A null page adds nothing and sends no refresh.
        if (results == null) {
            return;
        }
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    /** Marks the rows of userId followed or not. */
    public void updateFollowState(long userId, boolean isFollow) {
        // Checks every row instead of stopping at the first match, because one user may appear
        // more than once; each match is redrawn on its own. Example: user 7 at rows 2 and 9 gives
        // two notifyItemChanged calls.
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).userId == userId) {
                // Changes the AnchorInfo object itself, so anything else holding that object sees
                // the new flag as well.
                results.get(i).followed = isFollow;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AnchorInfo user = results.get(position);
        holder.name.setText(user.nickName);
        // Label and listener are both set on every bind, so a recycled row keeps nothing from
        // another user.
        holder.follow.setText(user.followed ? R.string.qiju_li_room_followed : R.string.qiju_li_room_follow);
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is left as it is here; it changes only when updateFollowState reports
                // the new state.
                AnalyticsHelper.changeFollow(user.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            follow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
