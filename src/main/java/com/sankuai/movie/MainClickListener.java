/*
 * Routes clicks on the view it is attached to into MovieMainActivity.dispatchCouponClick, passing
 * the captured activity and the clicked view.
 */
package com.sankuai.movie;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final MovieMainActivity activity;

    public MainClickListener(MovieMainActivity movieMainActivity) {
        this.activity = movieMainActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieMainActivity.dispatchCouponClick(this.activity, view);
    }
}
