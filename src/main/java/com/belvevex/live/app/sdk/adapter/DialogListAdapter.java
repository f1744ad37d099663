/*
 * Binds each user to a row showing the nickname and a follow button whose label reflects the
 * stored follow flag. A click asks the callback to flip that state, passing the opposite of the
 * flag and the user id. The adapter does not change the flag itself, so the label updates only
 * when the caller changes the item and the row is rebound.
 */
package com.belvevex.live.app.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.module.room.model.UserItem;

import java.util.List;

/**
 * The rows of a room dialog's follow or fan list: each user's name and a button that follows or
 * unfollows the user through the callback. It shows the list it is given as that list changes.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.Holder> {

    private final Context context;
    private final List<UserItem> items;
    private final FollowCallback callback;

    public DialogListAdapter(Context context, List<UserItem> items, FollowCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, passing parent only
        // for layout params without attaching.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UserItem item = items.get(position);
        holder.name.setText(item.nickName);
        holder.follow.setText(item.followed ? R.string.qiju_li_room_followed : R.string.qiju_li_room_follow);
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a followed user this asks for false, which means unfollow. The callback is
                // called without a null check, so one must be given.
                callback.onFollowStateChanged(!item.followed, item.uid);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound. A non-null list is read live.
        return items == null ? 0 : items.size();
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
