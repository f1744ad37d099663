package com.drarevel.android.common.view.recyclerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 ChainViewHolder 承载数据项的适配器。子类覆写建 View 与绑定的任一组方法名即可：
 * 各名沿链转交。
 */
public abstract class RecyclerAdapter<D> extends BaseRecyclerAdapter<D, ChainViewHolder> {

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

    public View createItemView(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    public View onCreateItemView(ViewGroup parent, int viewType) {
        return onCreateView(parent, viewType);
    }

    public View onCreateView(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    public View createView(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("no item view for type " + viewType);
    }

    public void bindItemView(ChainViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ChainViewHolder holder, int position) {
        onBindItemView(holder, position);
    }

    public void onBindItemView(ChainViewHolder holder, int position) {
        bindView(holder, position);
    }

    public void bindView(ChainViewHolder holder, int position) {
        onBindView(holder, position);
    }

    public void onBindView(ChainViewHolder holder, int position) {
        bind(holder, position);
    }

    public void bind(ChainViewHolder holder, int position) {
    }

    public int getViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addHeader(View view) {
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
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new ChainViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new ChainViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return new ChainViewHolder(createItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ChainViewHolder holder, int position) {
        if (position >= headers.size() && position < headers.size() + mData.size()) {
            bindItemView(holder, position - headers.size());
        }
    }
}
