/*
 * Forwards each RecyclerView callback it overrides to the wrapped adapter with the same arguments,
 * so by itself it shows exactly that adapter's rows, view types and count; a subclass can replace
 * one callback and keep the rest forwarded.
 */
package com.belvevex.live.recycler.wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Shows the rows of the adapter it wraps. */
public class AdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Fixed at construction and read by every override, so a null adapter fails on the first
     * callback.
     */
    private final RecyclerView.Adapter<VH> inner;

    public AdapterWrapper(RecyclerView.Adapter<VH> inner) {
        this.inner = inner;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
