/*
 * Feeds the tab strip: it builds one TextView per label and marks the label selected and bold when
 * its position equals the pager's current page. A click goes through TabClickListener to
 * selectTab, which moves the pager, rebinds every tab so the selection follows, and sends a click
 * event.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;

class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Labels built by the fragment, each a name plus a video count; position i matches pager page
     * i.
     */
    private final List titles;
    private final PgcTrailerCategoryFragment fragment;
    public TabAdapter(PgcTrailerCategoryFragment fragment, List titles) {
        this.fragment = fragment;
        this.titles = titles;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final TextView text = new TextView(context);
        // The width follows the label text and the height fills the strip.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(11);
        text.setPadding(DimensionUtils.dpToPx(12.0F), 0, DimensionUtils.dpToPx(12.0F), 0);
        text.setBackgroundResource(R.drawable.pgc_trailer_category_tab_item_bg);
        text.setTextColor(AppCompatResources.getColorStateList(context, R.color.pgc_trailer_category_tab_text_color));
        return new TabViewHolder(text);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText((CharSequence) titles.get(position));
        // Selection is read from the pager at bind time, so it changes only when the tabs are
        // bound again.
        holder.itemView.setSelected(fragment.viewPager.getCurrentItem() == position);
        ((TextView) holder.itemView).setTypeface(fragment.viewPager.getCurrentItem() == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // A new listener is made on each bind and carries the position being bound.
        holder.itemView.setOnClickListener(new TabClickListener(this, position));
    }
    private void selectTab(int position, View selected) {
        // Clicking the tab that is already current does nothing, so no extra click event is sent.
        if (fragment.viewPager.getCurrentItem() != position) {
            fragment.viewPager.setCurrentItem(position);
            // Rebinds all tabs so the old tab loses the selected state and the new one gains it.
            notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel", fragment.pagerAdapter.getPageTitle(position));
            // tab_id is the fragment's starting moduleId, not the clicked category's id.
            map.put("tab_id", fragment.moduleId);
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qrlsnv8z_mc")
                    .setExtras(map).setAction("click").setFlag(true));
        }
    }
    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static void selectTabFrom(TabAdapter adapter, int position, View view) {
        adapter.selectTab(position, view);
    }
}
