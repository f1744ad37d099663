/*
 * Flattens an ActorLifeBean into one list of rows for a ListView, where each non-empty group adds
 * its title string followed by its items. From then on, the row's Java type decides everything: a
 * String is a title row and any other row is an ActorRelatedItem, both in getItemViewType and in
 * getView. Which groups are used depends on the fragment's tag, read when setData runs.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.ActorLifeBean;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "life" and "effect" lists: each non-empty group of items under its title. Life holds family,
 * growth and emotional items; effect holds charity, endorsement, business and society items.
 */
final class SocialAdapter extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final SingleWithSocialFragment fragment;
    private final Context context;
    /**
     * Holds String titles and ActorRelatedItem entries mixed together; setData rebuilds it in
     * full.
     */
    private final List<Object> rows = new ArrayList<>();

    SocialAdapter(SingleWithSocialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    final void setData(ActorLifeBean bean) {
        // Cleared first, so a null bean leaves an empty list rather than the previous data.
        this.rows.clear();
        if (bean != null) {
            // Only the exact tag "life" picks the three life groups; any other tag, including
            // null, gets the four effect groups.
            if ("life".equals(this.fragment.tag)) {
                addGroup(R.string.actor_family_background, bean.familyItems);
                addGroup(R.string.actor_growth_experience, bean.experienceItems);
                addGroup(R.string.actor_emotional_life, bean.feelingItems);
            } else {
                addGroup(R.string.actor_charityItems_activity, bean.charityItems);
                addGroup(R.string.actor_endorsementItems_activity, bean.endorsementItems);
                addGroup(R.string.actor_businessItems_activity, bean.businessItems);
                addGroup(R.string.actor_societyItems_activity, bean.societyItems);
            }
        }
        notifyDataSetChanged();
    }

    private void addGroup(int titleRes, List<ActorRelatedItem> items) {
        // A null or empty group adds nothing, not even its title. For example, family with 2
        // items, growth empty and feelings with 1 give 5 rows: title, 2 items, title, 1 item.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.rows.add(this.context.getString(titleRes));
        this.rows.addAll(items);
    }

    @Override
    public final int getCount() {
        return this.rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift whenever setData rebuilds the rows.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Must agree with getView's instanceof test and stay within the 2 types from
        // getViewTypeCount, so the ListView recycles title views only into title rows.
        return getItem(position) instanceof String ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        if (row instanceof String) {
            // Title rows are plain TextViews made in code. A recycled one is reused as is, since
            // the view type keeps title and item views apart.
            TextView titleView = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
            titleView.setText((String) row);
            return titleView;
        }
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.actor_related_item_quotes_evaluation_trivia, parent, false);
        ActorRelatedItem item = (ActorRelatedItem) row;
        ((TextView) view.findViewById(R.id.content)).setText(item.getContent());
        // Rows in this adapter never show a speaker, so that container is always hidden.
        view.findViewById(R.id.spokesman_container).setVisibility(View.GONE);
        TextView provider = (TextView) view.findViewById(R.id.provider_text);
        provider.setText(item.getProvider());
        view.findViewById(R.id.provider_container).setVisibility(item.getProvider() == null || item.getProvider().isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }
}
