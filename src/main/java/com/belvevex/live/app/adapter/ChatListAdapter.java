/*
 * Binds each ChatItem to a row showing the other user's name, the last message's text and the
 * unread count. The count badge is shown only when the count is above 0. The adapter holds the
 * caller's list, not a copy, so the owner updates it and notifies the adapter.
 */
package com.belvevex.live.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.module.chat.ChatItem;

import java.util.List;

/**
 * The rows of the chat list: the user talked with, the last message and the unread count (hidden
 * when none). The list is the chat list view's, shown as it changes.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Holder> {

    private final List<ChatItem> items;

    public ChatListAdapter(List<ChatItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatItem item = items.get(position);
        holder.name.setText(item.userInfo.getUserName());
        // An item with no message shows an empty line instead of failing on its content.
        holder.content.setText(item.message == null ? "" : item.message.content);
        holder.unread.setText(String.valueOf(item.unreadCount));
        // Visibility is set on every bind because rows are recycled; a reused row would otherwise
        // keep the previous item's badge. A count of 0 or less hides it.
        holder.unread.setVisibility(item.unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_chat_name);
            content = (TextView) itemView.findViewById(R.id.tv_chat_content);
            unread = (TextView) itemView.findViewById(R.id.tv_chat_unread);
        }
    }
}
