/*
 * Listener for the loading layout's error view: a tap calls the fragment's reloadPage and passes
 * along the tapped MovieLoadingLayoutBase instance.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class OrderListLoadMoreListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public final MovieOrderListFragment fragment;

    public OrderListLoadMoreListener(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        this.fragment.reloadPage(movieLoadingLayoutBase);
    }
}
