/*
 * Binds each GameRecordItem to a row showing its game name and its result text. The adapter holds
 * the caller's list, not a copy, so the page adds records to that list and then notifies the
 * adapter.
 */
package com.belvevex.live.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.bean.GameRecordEvent.Data.GameRecordItem;

import java.util.List;

/**
 * The rows of the game records: each game's name and result. The list is the page's, shown as it
 * grows.
 */
public class GameRecordAdapter extends RecyclerView.Adapter<GameRecordAdapter.Holder> {

    /**
     * This is the caller's list object and must not be null, since getItemCount reads its size.
     */
    private final List<GameRecordItem> records;

    public GameRecordAdapter(List<GameRecordItem> records) {
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the inflated row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_game_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GameRecordItem item = records.get(position);
        holder.name.setText(item.gameName);
        holder.result.setText(item.result);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView result;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_game_record_name);
            // Both views are looked up once per holder and reused on every bind.
            result = (TextView) itemView.findViewById(R.id.tv_game_record_result);
        }
    }
}
