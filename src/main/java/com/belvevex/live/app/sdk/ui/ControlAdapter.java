/*
 * Shows a room's administrators as RecyclerView rows, each with a name and a cancel button.
 * setContextList replaces the rows. A cancel click sends the request and then tells the listener,
 * which is left to drop the row.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.module.room.model.ControlInfo;
import com.belvevex.live.module.room.request.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a room's administrator list: each administrator's name and a button that takes the
 * administrator away (asking the live server, and telling the listener to drop the row).
 */
public class ControlAdapter extends RecyclerView.Adapter<ControlAdapter.Holder> {

    /** Told when an administrator's row is to go. */
    public interface Listener {
        void removeControl(long uid);
    }

    private final Context context;
    private final Listener listener;
    private final Long roomId;
    /**
     * A private copy of the rows, so changes to the caller's list show only after the next
     * setContextList call.
     */
    private final List<ControlInfo> controls = new ArrayList<>();

    public ControlAdapter(Context context, Listener listener, Long roomId) {
        this.context = context;
        this.listener = listener;
        this.roomId = roomId;
    }

    /**
     * A null list empties the rows, and the whole list is redrawn with notifyDataSetChanged.
     */
    public void setContextList(List<ControlInfo> list) {
        controls.clear();
        if (list != null) {
            controls.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_room_control, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so that each row's click handler keeps the administrator bound at this
        // position.
        final ControlInfo info = controls.get(position);
        holder.name.setText(info.nickName);
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AnalyticsHelper is made on every click. The row stays on screen until the
                // listener updates the list.
                new AnalyticsHelper().setControl(roomId, info.uid, true);
                listener.removeControl(info.uid);
            }
        });
    }

    @Override
    public int getItemCount() {
        return controls.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView cancel;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_control_name);
            cancel = (TextView) itemView.findViewById(R.id.tv_control_cancel);
        }
    }
}
