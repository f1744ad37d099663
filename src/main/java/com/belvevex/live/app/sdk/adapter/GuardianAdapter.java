/*
 * Lists guardians from a copy of the caller's list, showing each nickname and, when the adapter's
 * type is 0, a follow button. The type is fixed at construction, so either every row shows the
 * button or none does. A button click passes the opposite of the row's followed flag and the user
 * id to the callback.
 */
package com.belvevex.live.app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.base.user.model.GuardianInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a guardian list: each user's name, and on the list of one's own guardians (type 0)
 * a button that follows or unfollows the user through the callback.
 */
public class GuardianAdapter extends RecyclerView.Adapter<GuardianAdapter.Holder> {

    private final Context context;
    private final FollowCallback callback;
    private final int type;
    /**
     * This is the adapter's own copy, and only setGuardList refills it.
     */
    private final List<GuardianInfo> guardList = new ArrayList<>();

    public GuardianAdapter(Context context, FollowCallback callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    public void setGuardList(List<GuardianInfo> list) {
        guardList.clear();
        // A null list clears the rows.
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
        final GuardianInfo info = guardList.get(position);
        holder.name.setText(info.nickName);
        // Type 0 shows and wires the button. Any other value hides it with GONE, so it takes no
        // space in the row.
        if (type == 0) {
            holder.follow.setVisibility(View.VISIBLE);
            holder.follow.setText(info.followed ? R.string.qiju_li_room_followed : R.string.qiju_li_room_follow);
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is not changed here, so the label changes only when the caller
                    // updates the data and calls setGuardList again. The callback is not
                    // null-checked, so with type 0 one must be given.
                    callback.onFollowStateChanged(!info.followed, info.userId);
                }
            });
        } else {
            holder.follow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return guardList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_guardian_name);
            follow = (TextView) itemView.findViewById(R.id.tv_guardian_follow);
        }
    }
}
