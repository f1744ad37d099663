/*
 * Wraps a RecyclerView item view, memoizes findViewById lookups by view id, and fetches an
 * ImageLoader from the service loader for each holder.
 */
package com.sankuai.movie.base.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;

public final class DrarevelViewHolder
extends RecyclerView.ViewHolder {
    public ImageLoader imageLoader;
    public SparseArray<View> views;

    public DrarevelViewHolder(View view) {
        super(view);
        this.views = new SparseArray<>();
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
    }

    public final View getItemView() {
        return this.itemView;
    }

    /**
     * The cast is unchecked: the caller's target type must match the real view, or a
     * ClassCastException follows.
     */
    public final <T extends View> T findView(int n) {
        return this.findViewCached(n);
    }

    /**
     * Returns this so calls can be chained.
     */
    public final DrarevelViewHolder setText(int n, String string) {
        ((TextView)this.findViewCached(n)).setText(string);
        return this;
    }

    private <T extends View> T findViewCached(int n) {
        View view = this.views.get(n);
        // A missing id caches null, so that id is searched again on every call.
        if (view == null) {
            view = this.itemView.findViewById(n);
            this.views.put(n, view);
        }
        return (T)view;
    }
}
