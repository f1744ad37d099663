/*
 * Adapts a LiveData-style observer to MovieMainActivity.dispatchCouponAd, casting each emitted
 * value to DirectAssignCouponAdModel. A value of another type throws ClassCastException.
 */
package com.sankuai.movie;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.DirectAssignCouponAdModel;

public final class CouponAdObserver implements Observer {
    public final MovieMainActivity activity;

    public CouponAdObserver(MovieMainActivity movieMainActivity) {
        this.activity = movieMainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MovieMainActivity.dispatchCouponAd(this.activity, (DirectAssignCouponAdModel) obj);
    }
}
