/*
 * Supplies the content view for the search list's state footer by delegating to
 * SearchLoadingAdapter.inflateView, which returns an empty View.
 */
package com.sankuai.movie.movie.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class LoadingViewFactory implements ViewFactory {

    /**
     * Shared instance that SearchLoadingAdapter passes to StateLayout's builder.
     */
    public static final LoadingViewFactory INSTANCE = new LoadingViewFactory();

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return SearchLoadingAdapter.inflateView(inflater, container);
    }

}
