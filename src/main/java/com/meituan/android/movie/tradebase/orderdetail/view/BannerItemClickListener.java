/*
 * Click listener for one banner page. It captures the adapter, the page position and the content
 * item when the page is built. On a click it hands them and the view to
 * BannerPagerAdapter.dispatchClick, which reports the position and item to the banner's listener.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;

public final class BannerItemClickListener implements View.OnClickListener {
    public final ExhibitionBannerView.BannerPagerAdapter adapter;
    public final MovieExhibitionsBean.DataBean.ContentListBean item;
    public final int position;

    public BannerItemClickListener(final ExhibitionBannerView.BannerPagerAdapter adapter, final int position, final MovieExhibitionsBean.DataBean.ContentListBean item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final void onClick(final View view) {
        ExhibitionBannerView.BannerPagerAdapter.dispatchClick(this.adapter, this.position, this.item, view);
    }
}
