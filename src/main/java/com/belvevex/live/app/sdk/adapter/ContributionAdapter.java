/*
 * Puts an optional header view ahead of rows that a subclass supplies, and maps adapter positions
 * to row indexes. Subclasses give the row count, create row holders and bind rows. This class
 * picks the view type by position and shifts positions by one when a header is set.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ranking list under a header view: the header, when set, is the first item and the rows follow
 * it.
 */
public abstract class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    private View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Setting or clearing the header shifts the item count and every row position by one, so
        // the whole list is redrawn.
        notifyDataSetChanged();
    }

    protected abstract int getRowCount();

    protected abstract RecyclerView.ViewHolder onCreateRowHolder(ViewGroup parent);

    protected abstract void onBindRow(RecyclerView.ViewHolder holder, int row);

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getRowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // ViewHolder is abstract, hence the empty anonymous subclass that wraps the header
            // view. The header is never bound afterwards.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCreateRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ROW) {
            // The row index is the position less the header. With a header and three rows,
            // position 3 is row 2.
            onBindRow(holder, position - headerCount());
        }
    }
}
