/*
 * Hosts the merchant-coupon picker. onCreate sets the title and layout and, when a "seat" extra is
 * present, passes that JSON on to a new PaySeatMerchantCouponFragment. onBackPressed hands back
 * presses to that fragment's confirmOrExit, which decides between a save prompt and returning the
 * result.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import roboguice.inject.InjectExtra;

public class PaySeatMerchantCouponActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PaySeatMerchantCouponFragment couponFragment;

    /**
     * Optional, so it may be null; in that case no fragment is added and Back keeps its default
     * behavior.
     */
    @InjectExtra(optional = true, value = "seat")
    private String seatExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.merchant_coupon));
        setContentView(R.layout.activity_merchant_conpon);
        if (this.seatExtra != null) {
            Bundle bundle = new Bundle();
            bundle.putString("seat", this.seatExtra);
            this.couponFragment = new PaySeatMerchantCouponFragment();
            this.couponFragment.setArguments(bundle);
            // Replaces anything already in the container, and allows the commit even after state
            // has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.couponFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else if (this.couponFragment != null) {
            this.couponFragment.confirmOrExit();
        } else {
            super.onBackPressed();
        }
    }
}
