/*
 * Hosts a CouponPresenter as a component of MovieTradeBaseActivity and lets it take over the up
 * button. onCreate builds the presenter, initialises it with the saved state and registers it with
 * addComponent. onOptionsItemSelected then asks the presenter whether to step back inside its own
 * flow, exit the screen, or leave the item to default handling.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.movie.tradebase.common.PayPageHost;
import com.meituan.android.movie.tradebase.coupon.CouponPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieGiftCardActivity extends MovieTradeBaseActivity implements PayPageHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate and read without a null check in onOptionsItemSelected, so menu
     * handling relies on onCreate having run.
     */
    private CouponPresenter couponPresenter;

    public MovieGiftCardActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d839799be5e00d4ab4bfc2c5f7282076", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d839799be5e00d4ab4bfc2c5f7282076", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cc74c044d971c05365a846a79dae58d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cc74c044d971c05365a846a79dae58d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.couponPresenter = new CouponPresenter(this);
        this.couponPresenter.init(savedInstanceState);
        addComponent(this.couponPresenter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "48ddf1f002be87556fd9265b739e7b8f", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "48ddf1f002be87556fd9265b739e7b8f", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != 16908332 || this.couponPresenter.isProcessing() || !this.couponPresenter.interceptsBack()) {
            return super.onOptionsItemSelected(item);
        } else {
            // goBack steps back inside the presenter; otherwise onExit runs before finish, and
            // returning true marks the item as handled.
            if (this.couponPresenter.canGoBack()) {
                this.couponPresenter.goBack();
            } else {
                this.couponPresenter.onExit();
                finish();
            }
            return true;
        }
    }
}
