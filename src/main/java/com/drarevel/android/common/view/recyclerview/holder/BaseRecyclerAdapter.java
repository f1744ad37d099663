package com.drarevel.android.common.view.recyclerview.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器基类，同 adapter.BaseRecyclerAdapter
 */
public abstract class BaseRecyclerAdapter<D, VH extends RecyclerView.ViewHolder>
        extends com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter<D, VH> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    public BaseRecyclerAdapter(Context context, List<D> list) {
        super(context, list);
    }
}
