/*
 * Lists beauty presets as plain text rows and reports the tapped one to an optional listener. The
 * adapter keeps the caller's list as given, builds each row as a bare TextView, and on bind sets
 * the preset's name resource and a click handler that forwards that preset.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.media.beauty.model.BeautyItem;

import java.util.List;

/** The anchor's beauty presets, by name; a tap tells the listener which. */
public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.Holder> {

    /** Told of the preset tapped. */
    public interface OnItemClickListener {
        void onBeautyItemClick(BeautyItem beautyItem);
    }

    private final List<BeautyItem> items;
    private OnItemClickListener listener;

    public BeautyAdapter(List<BeautyItem> items) {
        // The list is kept by reference, so changes made to it show only after the caller notifies
        // the adapter.
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The lambda captures this item, so a tap reports the preset bound at that time. The
        // listener is read at tap time, so it may be set or replaced after binding.
        final BeautyItem item = items.get(position);
        holder.text.setText(item.nameRes);
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBeautyItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
