/*
 * Inflates a row per blocked user and shows each user's nickname. The adapter holds the caller's
 * list, not a copy, so the owner changes that list and notifies the adapter, and the list's size
 * is the row count.
 */
package com.belvevex.live.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.blacklist.BlackUser;

import java.util.List;

/**
 * The rows of the black list: each blocked user's name. The list is the presenter's, shown as
 * it is refilled.
 */
public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.Holder> {

    private final Context context;
    /**
     * This is the caller's list object and must not be null, since getItemCount reads its size.
     */
    private final List<BlackUser> users;

    public BlackListAdapter(Context context, List<BlackUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still gives its layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_black_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(users.get(position).nickName);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding doesn't search the row's tree
            // again.
            name = (TextView) itemView.findViewById(R.id.tv_black_name);
        }
    }
}
