/*
 * Binds each RechargeItem to a row showing its diamond count and its price text. A tap on the
 * whole row passes that row's item to the listener, if one is set. The adapter holds the caller's
 * list, not a copy, so the owner changes it and notifies the adapter.
 */
package com.belvevex.live.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.bean.RechargeItem;

import java.util.List;

/**
 * The diamond packs on sale: each pack's diamonds and price; a tap hands the pack to the listener.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.Holder> {

    /** Told of the pack tapped. */
    public interface OnRechargeItemListener {
        void onRechargeItemClick(RechargeItem rechargeItem);
    }

    private final List<RechargeItem> items;
    /**
     * May stay null or be set after rows are bound. It is read at tap time, so a listener set
     * later still gets taps.
     */
    private OnRechargeItemListener listener;

    public RechargeAdapter(List<RechargeItem> items) {
        this.items = items;
    }

    public void setOnRechargeItemListener(OnRechargeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RechargeItem item = items.get(position);
        // String.valueOf turns the diamond number into text; passing the number itself would be
        // taken as a resource id.
        holder.diamonds.setText(String.valueOf(item.diamonds));
        holder.price.setText(item.price);
        // A new listener is set on each bind and captures the item bound there, so a recycled row
        // reports the pack it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRechargeItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView diamonds;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            diamonds = (TextView) itemView.findViewById(R.id.tv_recharge_diamonds);
            price = (TextView) itemView.findViewById(R.id.tv_recharge_price);
        }
    }
}
