package com.belvevex.live.app.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ImageLoader;
import com.belvevex.live.core.room.live.event.RoomUserUpdateEvent;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * A room's viewers in a row, one picture each; a click shows that viewer's info. The list is the
 * caller's, read as it changes.
 */
public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.Holder> {

    private final ArrayList<ApplyInfo> users;
    /** The room's anchor, as known when the list was first shown (null when not yet known). */
    private ApplyInfo anchor;

    public UsersAdapter(ArrayList<ApplyInfo> users) {
        this.users = users;
    }

    public void setJson(ApplyInfo anchor) {
        this.anchor = anchor;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_room_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ApplyInfo user = users.get(position);
        ImageLoader.load(holder.avatar, user.avatarUrl);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.getInstance().post(new RoomUserUpdateEvent(user, user.userId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_user_avatar);
        }
    }
}
