/*
 * Shows a guard list copied from the caller, one row per guard with the guard's user id and a
 * level label. setGuardList replaces the whole copy and redraws, and binding picks the level label
 * in a switch that falls back to silver.
 */
package com.belvevex.live.app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.GuardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a room anchor's guard list: each guard's user id and guard level (1 silver, 2 gold,
 * 3 diamond). The anchor's picture link is kept for the page that shows it.
 */
public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.Holder> {

    private final Context context;
    private final FollowCallback callback;
    /**
     * This is the adapter's own copy, so later changes to the caller's list reach the rows only
     * when setGuardList is called again.
     */
    private final List<GuardInfo> guardList = new ArrayList<>();
    private String anchorHead;

    public GuardAdapter(Context context, FollowCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setAnchorHead(String anchorHead) {
        this.anchorHead = anchorHead;
    }

    public void setGuardList(List<GuardInfo> list) {
        guardList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            guardList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_guardian, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GuardInfo info = guardList.get(position);
        // The numeric user id is shown as its decimal text.
        holder.name.setText(String.valueOf(info.userId));
        int level;
        switch (info.level) {
            case 3:
                level = R.string.qiju_li_room_guard_level_diamond;
                break;
            case 2:
                level = R.string.qiju_li_room_guard_level_gold;
                break;
            // Any level other than 2 or 3, such as 0 or 7, gets the silver label.
            default:
                level = R.string.qiju_li_room_guard_level_silver;
                break;
        }
        // The level label goes into the view with id tv_guardian_follow, reusing the guardian row
        // layout.
        holder.level.setText(level);
    }

    @Override
    public int getItemCount() {
        return guardList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView level;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_guardian_name);
            level = (TextView) itemView.findViewById(R.id.tv_guardian_follow);
        }
    }
}
