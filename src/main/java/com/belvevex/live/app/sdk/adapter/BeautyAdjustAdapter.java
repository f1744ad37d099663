/*
 * Lists the colour filters as plain text rows and forwards the tapped filter to an optional
 * listener. Rows are bare TextViews made from the parent's context, and each bind sets the
 * filter's name resource and a click handler tied to that filter.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.media.beauty.model.BeautyFilter;

import java.util.List;

/** The colour filters of the custom beauty preset, by name; a tap tells the listener which. */
public class BeautyAdjustAdapter extends RecyclerView.Adapter<BeautyAdjustAdapter.Holder> {

    /** Told of the filter tapped. */
    public interface OnItemClickListener {
        void onFilterItemClick(BeautyFilter beautyFilter);
    }

    private final List<BeautyFilter> filters;
    private OnItemClickListener listener;

    public BeautyAdjustAdapter(List<BeautyFilter> filters) {
        // This is the same list object the caller passed. Adding or removing filters in it needs a
        // notify call on this adapter before the rows follow.
        this.filters = filters;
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
        final BeautyFilter filter = filters.get(position);
        // nameRes goes to setText(int), so it must be a string resource id.
        holder.text.setText(filter.nameRes);
        // The handler captures this filter and looks for a listener only when tapped. A listener
        // set after binding still hears taps, and with none set a tap does nothing.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFilterItemClick(filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
