/*
 * Order detail screen that, after the standard creation, sets the static DeviceInfo2.initialized
 * flag when it is launched with the from_movie_pay_result extra.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.activity.MovieOrderDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

public class OrderDetailActivity extends MovieOrderDetailActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 783206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 783206);
            return;
        }
        super.onCreate(bundle);
        // The extra defaults to false, so launches without it leave the flag alone. This code only
        // ever sets the flag to true and never resets it.
        if (getIntent().getBooleanExtra("from_movie_pay_result", false)) {
            DeviceInfo2.initialized = true;
        }
    }
}
