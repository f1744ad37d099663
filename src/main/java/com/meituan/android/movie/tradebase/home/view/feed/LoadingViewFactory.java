/*
 * Supplies the feed's loading view through one shared instance that holds no state, inflating it
 * through FallFeedFragment's static helper.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class LoadingViewFactory implements ViewFactory {
    public static final LoadingViewFactory instance = new LoadingViewFactory();

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return FallFeedFragment.inflateLoadingView(inflater, parent);
    }
}
