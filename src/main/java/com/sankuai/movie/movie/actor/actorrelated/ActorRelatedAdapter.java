/*
 * Binds ActorRelatedItem rows into a RecyclerView and picks the layout and bind path once per
 * adapter from tagType, not per item. For tag type 2, each row compares its year with the row
 * before to decide whether the year shows, and the last row drops the timeline line. Other types
 * set the speaker and source, hiding whichever is empty.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.sankuai.movie.R;

/**
 * Rows of one tag of an actor's related entries. Type 2 (yearbook) shows a timeline row with the
 * year on the first row and wherever it changes; the other types show the text with its speaker
 * and source.
 */
public class ActorRelatedAdapter extends BaseRecyclerAdapter<ActorRelatedItem, RecyclerView.ViewHolder> {
    private final int tagType;

    public ActorRelatedAdapter(Context context, int tagType, long actorId, String tagTitle) {
        super(context);
        this.tagType = tagType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row of one adapter uses the same layout, because tagType is fixed at construction,
        // so no view type is needed.
        int layout = this.tagType == 2 ? R.layout.actor_related_item_yearbook : R.layout.actor_related_item_quotes_evaluation_trivia;
        return new RecyclerView.ViewHolder(this.mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActorRelatedItem item = getItem(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.content)).setText(item.getContent());
        if (this.tagType == 2) {
            // The first row has no previous item and so always shows its year. For example, years
            // 2019, 2019 and 2020 show the year on rows 0 and 2 and hide it on row 1.
            ActorRelatedItem previous = position > 0 ? getItem(position - 1) : null;
            TextView yearView = (TextView) itemView.findViewById(R.id.tag_year);
            yearView.setText(String.valueOf(item.getYear()));
            // INVISIBLE keeps the year's space, so rows without a year lay out like rows with one.
            yearView.setVisibility(previous == null || previous.getYear() != item.getYear() ? View.VISIBLE : View.INVISIBLE);
            // The vertical line joining rows is removed only on the last row.
            itemView.findViewById(R.id.vertical_line).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            return;
        }
        TextView spokesman = (TextView) itemView.findViewById(R.id.spokesman);
        spokesman.setText(item.getSpokesman());
        // The whole speaker container is hidden when the speaker is null or empty, not just its
        // text.
        itemView.findViewById(R.id.spokesman_container).setVisibility(TextUtils.isEmpty(item.getSpokesman()) ? View.GONE : View.VISIBLE);
        TextView provider = (TextView) itemView.findViewById(R.id.provider_text);
        provider.setText(item.getProvider());
        itemView.findViewById(R.id.provider_container).setVisibility(TextUtils.isEmpty(item.getProvider()) ? View.GONE : View.VISIBLE);
    }
}
