/*
 * Click listener for a card's detail area. It captures the adapter, the item and its bind-time
 * position. On click it passes them, with the view, to CouponPackageAdapter.handleDetailClick,
 * which emits the item on the detail stream and logs the click.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;

public final class CouponDetailClickListener implements View.OnClickListener{
    public final CouponPackageItemBean bean;
    public final int position;
    public final CouponPackageAdapter adapter;

    public CouponDetailClickListener(CouponPackageAdapter adapter, CouponPackageItemBean bean, int p) {
        this.adapter=adapter;
        this.bean=bean;
        this.position=p;
    }

    @Override
    public void onClick(View v) {
        CouponPackageAdapter.handleDetailClick(this.adapter, this.bean, this.position,v);
    }
}
