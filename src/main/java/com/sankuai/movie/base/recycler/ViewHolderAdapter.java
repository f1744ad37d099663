/*
 * Base RecyclerView adapter whose subclasses supply an item view and a bind step.
 * onCreateViewHolder wraps each view from createItemView in a DrarevelViewHolder. onBindViewHolder
 * attaches click handlers when the listener fields are set, then delegates to bindItemView. An
 * ImageLoader is fetched once per adapter from the application context.
 */
package com.sankuai.movie.base.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.List;

public abstract class ViewHolderAdapter<T>
extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {
    public ImageLoader imageLoader;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public ViewHolderAdapter(Context context) {
        super(context);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public ViewHolderAdapter(Context context, List<T> list) {
        super(context, list);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    /**
     * Called once per new holder; the returned view becomes the holder's itemView.
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    /**
     * Receives the cached-lookup holder and the adapter position for each bind.
     */
    public abstract void bindItemView(DrarevelViewHolder holder, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder u, int n) {
        // onCreateViewHolder always builds a DrarevelViewHolder; any other holder type is rejected
        // below.
        if (u instanceof DrarevelViewHolder) {
            // A new listener object is set on every bind, and only while the field is non-null.
            if (this.itemClickListener != null) {
                u.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public final void onClick(View view) {
                    }
                });
            }
            if (this.itemLongClickListener != null) {
                u.itemView.setOnLongClickListener(new View.OnLongClickListener(){

                    @Override
                    public final boolean onLongClick(View view) {
                        return false;
                    }
                });
            }
            this.bindItemView((DrarevelViewHolder)u, n);
            return;
        }
        throw new IllegalArgumentException("ViewHolder must be type of DrareVelViewHolder!");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new DrarevelViewHolder(this.createItemView(viewGroup, n));
    }

    /**
     * Both listener types declare no methods; they serve only as non-null markers checked during
     * binding.
     */
    public static interface OnItemClickListener {
    }

    public static interface OnItemLongClickListener {
    }

}
