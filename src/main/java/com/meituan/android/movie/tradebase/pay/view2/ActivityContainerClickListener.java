/*
 * Routes clicks on the activity row to the owning view's private checked-click handler, which
 * flips the checkmark and emits the new state.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class ActivityContainerClickListener implements View.OnClickListener {

    public final CouponActivityView owner;

    public ActivityContainerClickListener(CouponActivityView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CouponActivityView.invokeCheckedClick(this.owner, view);
    }

}
