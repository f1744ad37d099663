package com.belvevex.live.app.sdk.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.room.green.MSG;

import java.util.List;

/**
 * The chat page's messages, one row each: its text and its time. The list is the caller's, read
 * as it changes.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    private final List<MSG> messages;

    public MessageAdapter(List<MSG> messages) {
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MSG msg = messages.get(position);
        holder.content.setText(msg.content == null ? "" : msg.content);
        holder.time.setText(msg.date == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", msg.date));
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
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
