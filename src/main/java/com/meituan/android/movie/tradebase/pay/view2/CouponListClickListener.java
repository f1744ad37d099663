package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import java.util.List;

/**
 * Forwards a click, with the captured raw list passed as is, to the layout's
 * addUnusefulViews.
 */
public final class CouponListClickListener implements View.OnClickListener {
    public final MovieCouponPackageLayout2 layout;
    public final List list;

    public CouponListClickListener(MovieCouponPackageLayout2 movieCouponPackageLayout2, List list) {
        this.layout=movieCouponPackageLayout2;
        this.list=list;
    }

    @Override
    public void onClick(View view) {
        this.layout.addUnusefulViews(this.list,view);
    }
}
