package com.belvevex.live.app.sdk.ui.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;

import java.util.List;

/**
 * The rows of the conversation list, over the page's own list (changed in place by the page):
 * the other user's name once the user's info has arrived, else the user's id.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {

    private final List<ConversationItem> conversations;

    public ConversationListAdapter(List<ConversationItem> conversations) {
        this.conversations = conversations;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_im_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ConversationItem item = conversations.get(position);
        holder.name.setText(item.userInfo != null ? item.userInfo.userName : String.valueOf(item.userId));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
