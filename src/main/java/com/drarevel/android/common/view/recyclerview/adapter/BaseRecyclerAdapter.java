/*
 * Holds the item list for subclasses and replaces a null list with an empty ArrayList, so mData is
 * never null. Each mutator changes the list and then calls notifyDataSetChanged, and getItemCount
 * reports the list's size.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器基类
 */
public abstract class BaseRecyclerAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context mContext;
    public LayoutInflater mInflater;
    public List<D> mData;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<D> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The given list is kept by reference, not copied. An unmodifiable list makes addData,
        // clear and remove throw UnsupportedOperationException.
        this.mData = list != null ? list : new ArrayList<>();
    }

    public List<D> getData() {
        return mData;
    }

    public List<D> getItems() {
        return mData;
    }

    public void setData(List<D> list) {
        this.mData = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<D> list) {
        // Null or empty input leaves the data untouched and sends no notification.
        if (list != null && !list.isEmpty()) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public void remove(D item) {
        // Notifies only when the item was found. equals decides the match, and only the first
        // match is removed.
        if (this.mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public D getItem(int position) {
        // A position out of range returns null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
