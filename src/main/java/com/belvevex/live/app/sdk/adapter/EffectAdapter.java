/*
 * Lists a "none" row followed by the effect gifts, shifting positions by one to make room for the
 * fixed first row. A tap sends the listener a new EffectEvent built from the gift's id, or null
 * for the first row.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.core.room.model.EffectEvent;
import com.belvevex.live.core.room.model.Gift;

import java.util.List;

/**
 * The face effects: none first, then the gifts that carry an effect, by name; a tap tells the
 * listener which (null for none).
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {

    /** Told of the effect tapped: null for none. */
    public interface OnEffectClickListener {
        void onEffectItemClick(EffectEvent effectEvent);
    }

    private final List<Gift> effects;
    private final String noneText;
    private OnEffectClickListener listener;

    public EffectAdapter(List<Gift> effects, String noneText) {
        this.effects = effects;
        this.noneText = noneText;
    }

    public void setOnEffectClickListener(OnEffectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position 0 is the none row and the other positions shift down by one. With two gifts,
        // position 2 shows effects.get(1).
        final Gift gift = position == 0 ? null : effects.get(position - 1);
        holder.text.setText(gift == null ? noneText : gift.name);
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // Each tap makes a fresh EffectEvent that carries only the gift id.
                listener.onEffectItemClick(gift == null ? null : new EffectEvent(gift.giftId));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is one more than the gifts, to hold the none row, so an empty list still shows
        // it.
        return effects.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
