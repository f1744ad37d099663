/*
 * A stateless ViewFactory whose createView passes the inflater and parent straight to
 * FallFeedFragment.inflateEmptyView. INSTANCE is the one shared instance.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class FeedItemViewFactory implements ViewFactory {

    public static final FeedItemViewFactory INSTANCE = new FeedItemViewFactory();

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FallFeedFragment.inflateEmptyView(layoutInflater, viewGroup);
    }
}
