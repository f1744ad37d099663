/*
 * Shows one row per game with its name in an inflated layout, and passes the clicked row's
 * position to an optional listener. The listener gets only the position, so it must look up the
 * game in the same list the adapter was given.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.dialog.GameListDialog;

import java.util.List;

/**
 * The room's game list, one name a row; a click hands its position to the listener.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Holder> {

    private final List<GameListDialog.GameItem> games;
    private ItemClickListener mClickListener;

    public GameListAdapter(List<GameListDialog.GameItem> games) {
        this.games = games;
    }

    /**
     * This may be called before or after rows are bound, because the listener is read at click
     * time.
     */
    public void setMClickListener(ItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(games.get(position).getName());
        // The whole row takes the click, not just the name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // getAdapterPosition is read at click time, so the index follows inserts and
                    // moves made since binding. During a removal it can be
                    // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    mClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
