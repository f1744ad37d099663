package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.List;

/**
 * List adapter whose rows are bound through a ChainViewHolder. Subclasses inflate the row view and
 * bind it; the app's image loader is at hand as a field.
 */
public abstract class ChainAdapter<T> extends BaseRecyclerAdapter<T, ChainViewHolder> {
    public ImageLoader imageLoader;

    public ChainAdapter(Context context, List<T> list) {
        super(context, list);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public abstract View createItemView(ViewGroup viewGroup, int viewType);

    public abstract void bindItemView(ChainViewHolder holder, int position);

    @Override
    public ChainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChainViewHolder(createItemView(viewGroup, viewType));
    }

    @Override
    public void onBindViewHolder(ChainViewHolder holder, int position) {
        bindItemView(holder, position);
    }
}
