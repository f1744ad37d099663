/*
 * Lays out header views, then data items, then footer views in one list of ChainViewHolder rows.
 * Header and footer positions get view types built from their index so their own views come back
 * in onCreateViewHolder. Other types can first get a state row from createFooterView, and
 * otherwise go to createItemView. Only data rows are bound, with the data index, that is, the
 * position minus the header count.
 */
package com.drarevel.android.common.view.recyclerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 ChainViewHolder 承载数据项的适配器。子类覆写 createItemView 与 bindItemView。
 */
public abstract class RecyclerAdapter<D> extends BaseRecyclerAdapter<D, ChainViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE and footer types count up from MIN_VALUE / 2,
     * so subclass data types from getViewType must stay outside both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    public List<View> headers = new ArrayList<>();
    public List<View> footers = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        super(context);
    }

    public RecyclerAdapter(Context context, List<D> list) {
        super(context, list);
    }

    /**
     * A subclass that shows data items must override this; the default throws for any view type.
     */
    public View createItemView(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("no item view for type " + viewType);
    }

    /**
     * Left empty, so data rows stay unbound unless a subclass binds them.
     */
    public void bindItemView(ChainViewHolder holder, int position) {
    }

    public int getViewType(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * Whether an adapter position falls on a data item rather than on a header or footer.
     */
    public boolean isDataPosition(int position) {
        // Example with 1 header and 3 data items: positions 1 to 3 are data, 0 is the header and 4
        // onward are footers.
        return position >= headers.size() && position < headers.size() + mData.size();
    }

    /**
     * The data item at an adapter position, counting the headers before it.
     */
    public D getDataItem(int position) {
        // Throws if the position is on a header or footer, since the data index is then negative
        // or out of range.
        return mData.get(position - headers.size());
    }

    public void addHeader(View view) {
        // Null and already added views are skipped, and nothing is refreshed for them.
        if (view != null && !headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (view != null && !footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size() + footers.size();
    }

    /**
     * 数据项的 position 均为数据下标
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 1 header and 3 data items: position 0 gives MIN_VALUE, position 4 gives
        // MIN_VALUE / 2 + 0, and position 2 asks getViewType for data index 1.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + mData.size()) {
            return TYPE_FOOTER + position - headers.size() - mData.size();
        }
        return getViewType(position - headers.size());
    }

    @Override
    public ChainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type minus the range base gives back the header or footer index fixed in
        // getItemViewType.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new ChainViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new ChainViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        // Every other view type is offered here first, so a subclass can give its own rows, such
        // as a state row, for types it knows.
        View footerView = createFooterView(parent, viewType);
        if (footerView != null) {
            return new ChainViewHolder(footerView);
        }
        return new ChainViewHolder(createItemView(parent, viewType));
    }

    /**
     * A subclass returns the view of a state row it knows by viewType; null makes an item view.
     */
    public View createFooterView(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ChainViewHolder holder, int position) {
        // Header, footer and state rows are not bound here; data rows get the data index.
        if (position >= headers.size() && position < headers.size() + mData.size()) {
            bindItemView(holder, position - headers.size());
        }
    }
}
