package com.belvevex.live.app.sdk.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.core.live.stat.RoomActions;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat page's messages, one row each: its text and its time; or a room's message panel, one
 * row a {@link MessageItem}: the sender's name and what was said or given. The list is the
 * caller's, read as it changes.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    private final List<MSG> messages;
    private final List<MessageItem> items;
    private RoomActions.RoomActionRequest recordInfo;

    public MessageAdapter(List<MSG> messages) {
        this.messages = messages;
        this.items = null;
    }

    public MessageAdapter(ArrayList<MessageItem> items) {
        this.messages = null;
        this.items = items;
    }

    /** The room that the panel's messages belong to. */
    public void setRecordInfo(RoomActions.RoomActionRequest recordInfo) {
        this.recordInfo = recordInfo;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (items != null) {
            MessageItem item = items.get(position);
            StringBuilder text = new StringBuilder();
            if (item.name != null) {
                text.append(item.name).append(": ");
            }
            text.append(item.content == null ? "" : item.content);
            if (item.giftCount != null) {
                text.append(item.giftCount);
            }
            if (item.comboText != null) {
                text.append(item.comboText);
            }
            holder.content.setText(text);
            holder.time.setVisibility(View.GONE);
            return;
        }
        MSG msg = messages.get(position);
        holder.content.setText(msg.content == null ? "" : msg.content);
        holder.time.setText(msg.date == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", msg.date));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return messages == null ? 0 : messages.size();
    }

    /** One line of a room's message panel; type 0 a user's words, 3 a gift, 4 a tip, 5 a styled user's words, 6 a system message. */
    public static class MessageItem {
        public long userId;
        public String name;
        public int roomRule;
        public int type;
        public String content;
        public int level;
        public String avatarUrl;
        public int style;
        public int levelId;
        public String comboText;
        public String giftCount;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
