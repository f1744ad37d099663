/*
 * Fills the contribution-rank rows below the header for ContributionAdapter, which calls
 * getRowCount, onCreateRowHolder and onBindRow. Rows read the caller's own list, not a copy, so
 * changes to that list show on the next bind.
 */
package com.belvevex.live.core.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.ContributionAdapter;
import com.belvevex.live.core.manager.event.ContributionRankEvent;
import com.belvevex.live.core.room.AppConfigHolder;

import java.util.List;

/**
 * The rows of the contribution ranking below its header, over the page's own list: each user's
 * place (the header holds the first), name and beans at the configured bean rate.
 */
public class ContributionRankAdapter extends ContributionAdapter {

    private final Context context;
    /**
     * The caller's list itself; its first user is shown by the header, not here.
     */
    private final List<ContributionRankEvent.RankUserItem> items;

    public ContributionRankAdapter(Context context, List<ContributionRankEvent.RankUserItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    protected int getRowCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRowHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.qiju_li_item_contribution_rank, parent, false));
    }

    @Override
    protected void onBindRow(RecyclerView.ViewHolder holder, int row) {
        ContributionRankEvent.RankUserItem item = items.get(row);
        Holder rank = (Holder) holder;
        // Row 0 shows place 2 because first place sits in the header; row 3 shows place 5.
        rank.place.setText(String.valueOf(row + 2));
        rank.name.setText(item.nickName);
        // Beans are scaled by the configured beanRate each time a row is bound; for example, 150
        // beans at rate 2 shows 300.
        rank.bean.setText(String.valueOf(item.beanCount * AppConfigHolder.getInstance().config.beanRate));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView place;
        final TextView name;
        final TextView bean;

        Holder(View itemView) {
            super(itemView);
            // The three text views are looked up once per holder and reused on every bind.
            place = (TextView) itemView.findViewById(R.id.tv_rank);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            bean = (TextView) itemView.findViewById(R.id.tv_bean);
        }
    }
}
