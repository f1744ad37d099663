/*
 * Keeps the deals and a parallel list of chosen counts, matched index for index. setDeals rebuilds
 * the counts from each deal's current number, while setSelectNums swaps in another list as given.
 * Binding reads a row's count and sets each button's enabled state. changeNum adds or subtracts
 * one without checking any limit, so those enabled states are what keep a count within range. Each
 * change redraws its row and then tells the listener the row and its new count.
 */
package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.order.bean.SnackDeal;
import com.sankuai.movie.R;
import com.sankuai.movie.listener.NumChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of snack deals, each with its title, price and a chosen count that the minus and plus
 * buttons change between 0 and the deal's limit for one order (no limit when 0).
 */
public class SnackDealsAdapter extends RecyclerView.Adapter<SnackDealsAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<SnackDeal> deals = new ArrayList<>();
    /**
     * Chosen count for each deal, at the same index as in deals. After setSelectNums this list can
     * be shorter than deals.
     */
    private List<Integer> selectNums = new ArrayList<>();
    private NumChangedListener listener;

    public SnackDealsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<SnackDeal> getDeals() {
        return this.deals;
    }

    /**
     * Every deal starts at its current number.
     */
    public void setDeals(List<SnackDeal> deals) {
        // A null list becomes empty, so getItemCount and the loop below never see null.
        this.deals = deals != null ? deals : new ArrayList<>();
        this.selectNums = new ArrayList<>();
        for (SnackDeal deal : this.deals) {
            this.selectNums.add(deal.getCurNumber());
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectNums() {
        return this.selectNums;
    }

    public void setSelectNums(List<Integer> selectNums) {
        this.selectNums = selectNums;
        notifyDataSetChanged();
    }

    public void setNumChangedListener(NumChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.deals.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this.inflater.inflate(R.layout.snack_deals_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SnackDeal deal = this.deals.get(position);
        holder.title.setText(deal.getTitle());
        holder.price.setText(String.valueOf(deal.getPrice()));
        // A row with no matching count shows 0 instead of failing on the list lookup.
        int num = position < this.selectNums.size() ? this.selectNums.get(position) : 0;
        holder.num.setText(String.valueOf(num));
        // Minus needs a count above 0. Plus turns off once the count reaches a positive limit:
        // with a limit of 2 and a count of 2 it is disabled. A limit of 0 or less never disables
        // it.
        holder.cut.setEnabled(num > 0);
        holder.add.setEnabled(deal.getMaxNumberPerOrder() <= 0 || num < deal.getMaxNumberPerOrder());
        // The position is read when the button is clicked, not when the row is bound, so a row
        // that has moved since binding still changes its own count.
        holder.cut.setOnClickListener(v -> changeNum(holder.getAdapterPosition(), -1));
        holder.add.setOnClickListener(v -> changeNum(holder.getAdapterPosition(), 1));
    }

    private void changeNum(int position, int delta) {
        // getAdapterPosition gives -1 for a holder that is no longer laid out, and selectNums may
        // have fewer entries than there are rows. Either case does nothing.
        if (position < 0 || position >= this.selectNums.size()) {
            return;
        }
        int num = this.selectNums.get(position) + delta;
        this.selectNums.set(position, num);
        notifyItemChanged(position);
        if (this.listener != null) {
            this.listener.onNumChanged(position, num);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView num;
        final View cut;
        final View add;

        ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.price = (TextView) view.findViewById(R.id.price);
            this.num = (TextView) view.findViewById(R.id.buy_num);
            this.cut = view.findViewById(R.id.cut);
            this.add = view.findViewById(R.id.add);
        }
    }
}
