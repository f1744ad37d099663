/*
 * Binds transaction records to list rows built in code: a left column with the title over the
 * time, and the amount on the right. getView builds a RowHolder for a fresh row, keeps it as the
 * row's tag, and reuses it when the row is recycled. Counts and items are read live from the
 * shared list.
 */
package com.meituan.android.movie.tradebase.enjoycard.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransModel;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import java.util.List;

/**
 * Rows of the card transaction list: title and time on the left, amount on the right. The list
 * is shared with the fragment, which appends pages to it.
 */
public final class TransCategoryAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Not copied: getCount and getItem read the caller's list directly, so items the caller
     * appends appear after the list view refreshes.
     */
    public final List<MovieEnjoyCardTransModel> items;

    public TransCategoryAdapter(Context context, List<MovieEnjoyCardTransModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MovieEnjoyCardTransModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across inserts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.root;
            // The holder rides on the row as its tag, so a recycled convertView skips the rebuild
            // and only has its text rebound.
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        MovieEnjoyCardTransModel item = getItem(position);
        holder.titleView.setText(item.title);
        holder.timeView.setText(item.time);
        holder.amountView.setText(item.amount);
        return convertView;
    }

    static final class RowHolder {
        final LinearLayout root;
        final TextView titleView;
        final TextView timeView;
        final TextView amountView;

        RowHolder(Context context) {
            // 15 dp converted to pixels, used on all four sides.
            int padding = TradeViewUtils.dpToPx(context, 15.0f);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            titleView.setTextSize(15.0f);
            timeView = new TextView(context);
            timeView.setTextSize(12.0f);
            left.addView(titleView);
            left.addView(timeView);
            // Width 0 with weight 1 lets the left column take all the width the amount view
            // leaves, which pushes the amount to the right edge.
            root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            amountView = new TextView(context);
            amountView.setTextSize(15.0f);
            root.addView(amountView);
        }
    }
}
