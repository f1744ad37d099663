/*
 * Puts optional header and footer views before and after the data rows. The view index runs over
 * the headers, then the data, then the footers, and the subclass only ever sees data indexes,
 * because getItemViewType and onBindViewHolder subtract the header count first. Each header or
 * footer gets a view type of its own, derived from its index, so onCreateViewHolder can return
 * that exact view. Adding or removing a header or footer redraws the whole list through
 * notifyDataSetChanged.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据项前后可挂头部、尾部 View 的适配器。子类只处理数据项，
 * 收到的 position 均为数据下标。
 */
public abstract class HeaderFooterAdapter<D> extends BaseRecyclerAdapter<D, RecyclerViewHolder> {

    /**
     * Header types run upward from Integer.MIN_VALUE and footer types upward from MIN_VALUE / 2
     * (-1073741824), so the two ranges stay apart for any realistic count; a data view type that
     * fell inside either range would be built as a header or footer view.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    /**
     * Each view here is itself the row, so a view can be in the list only once, which addHeader
     * and addFooter enforce with the contains check.
     */
    public List<View> headers = new ArrayList<>();
    public List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /** Receives clicks on data rows; the position is the view index, headers counted. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public HeaderFooterAdapter(Context context) {
        super(context);
    }

    public HeaderFooterAdapter(Context context, List<D> list) {
        super(context, list);
    }

    public abstract View createDataItemView(ViewGroup parent, int viewType);

    public abstract void bindDataItem(RecyclerViewHolder holder, int position);

    public int getDataViewType(int position) {
        return 0;
    }

    public int getDataCount() {
        return mData.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addHeader(View view) {
        // Null and duplicate views are ignored, and no refresh happens for them.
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

    public boolean isHeader(int position) {
        // Example with 2 headers, 5 data items and 1 footer: indexes 0 and 1 are headers, 2 to 6
        // are data and 7 is the footer.
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // Beyond getItemCount this also answers true, so callers should pass valid indexes only.
        return position >= headers.size() + getDataCount();
    }

    /** Whether the view index holds a data row rather than a header or a footer. */
    public boolean isDataItem(int position) {
        return !isHeader(position) && !isFooter(position);
    }

    /** The data item at a view index, which counts the headers. */
    public D getItemFromViewIndex(int position) {
        // With 2 headers, view index 3 gives the data item at index 1.
        return getItem(position - headers.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + getDataCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // With 2 headers, index 0 gives MIN_VALUE and index 1 gives MIN_VALUE + 1, which
            // onCreateViewHolder maps back to headers 0 and 1.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 data items, index 7 gives MIN_VALUE / 2 + 0, the first footer.
            return TYPE_FOOTER + position - headers.size() - getDataCount();
        }
        return getDataViewType(position - headers.size());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type minus the range base is the index into headers or footers; anything outside
        // both ranges is a data type and goes to createDataItemView.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new RecyclerViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return new RecyclerViewHolder(createDataItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Header and footer rows get no binding and no listeners, since their views are supplied
        // ready-made.
        if (!isHeader(position) && !isFooter(position)) {
            if (onItemClickListener != null) {
                // getAdapterPosition is read when the click happens, so the listener gets the
                // current view index, headers counted, not the index at bind time.
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
            }
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition()));
            }
            // The subclass receives the data index, the view index minus the header count.
            bindDataItem(holder, position - headers.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
