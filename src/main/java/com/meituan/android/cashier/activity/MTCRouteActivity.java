/*
 * Decides which cashier to show for one trade. onCreate reads the trade number, pay token,
 * callback URL and extra data from the launching URI, and closes at once if either of the first
 * two is empty. On a fresh start it sends a CashierRouteRequest with itself as the callback.
 * onRouteInfoLoaded then either puts the flash-pay fragment in place or starts the standard
 * cashier through CashierNavigator, and onRouteInfoError always falls back to that cashier. Every
 * method first checks patchRedirect and, when PatchProxy accepts the call, dispatches to it
 * instead of running its own body.
 */
package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.base.utils.CashierNavigator;
import com.meituan.android.cashier.fragment.MTCFlashPayFragment;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.meituan.android.cashier.model.request.CashierRouteRequest;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.crypt.CryptHelper;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.PayCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCRouteActivity extends BasePayActivity implements PayCallback {
    public static ChangeQuickRedirect patchRedirect;
    private String callbackUrl;
    private String extraData;
    private String logTag = "MTCRouteActivity";
    private String payToken;
    /**
     * Set at the end of onCreate; both route callbacks log the milliseconds elapsed since then.
     */
    private long startTime;
    private String tradeNumber;

    @Override 
    protected void onCreate(Bundle bundle) {
        if (!(patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 15374))) {
            super.onCreate(bundle);
            getSupportActionBar().hide();
            getWindow().setBackgroundDrawableResource(R.color.cashier__transparent);
            setContentView(R.layout.cashier__layout_content);
            // Without a data URI all four fields stay null, and the check below closes the
            // activity.
            Uri data = getIntent().getData();
            if (data != null) {
                this.tradeNumber = data.getQueryParameter("trade_number");
                this.payToken = data.getQueryParameter("pay_token");
                this.callbackUrl = data.getQueryParameter("callback_url");
                this.extraData = data.getQueryParameter("extra_data");
            }
            // Trade number and pay token are needed by the route request and by every cashier
            // launch; callback URL and extra data may be empty.
            if (TextUtils.isEmpty(this.tradeNumber) || TextUtils.isEmpty(this.payToken)) {
                finish();
                return;
            }
            // Only on a first creation: after recreation from saved state, the request is not sent
            // again and CryptHelper.init is not repeated.
            if (bundle == null) {
                new CashierRouteRequest(this.tradeNumber, this.payToken, this.callbackUrl, CashierNavigator.getRouteParam(this)).execute(this, 1370);
                CryptHelper.init();
            }
            // Reset on recreation too, even though no new request is sent then.
            this.startTime = System.currentTimeMillis();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false, 15374);
    }

    /**
     * Success callback of the route request; obj is taken as the RouteInfo response.
     */
    @Override
    public final void onRouteInfoLoaded(int i, Object obj) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, patchRedirect, false, 15375)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i), obj}, this, patchRedirect, false, 15375);
            return;
        }
        RouteInfo routeInfo = (RouteInfo) obj;
        MgeTracker.log(this.logTag, "信息获取成功", "接口访问时长:" + (System.currentTimeMillis() - this.startTime) + "毫秒");
        // Example choices: type "flashpay" with a FlashPay object shows the fragment.
        // "traditionpay" passes the tradition-pay info. Any other type, including "flashpay" whose
        // FlashPay is null, passes the wallet-pay info. No cashier info at all passes null.
        if (routeInfo.getCashierInfo() != null) {
            if (TextUtils.equals("flashpay", routeInfo.getCashierType()) && routeInfo.getCashierInfo().getFlashPay() != null) {
                showFlashPay(routeInfo.getCashierInfo().getFlashPay());
            } else if (TextUtils.equals("traditionpay", routeInfo.getCashierType())) {
                CashierNavigator.startCashier(this, this.tradeNumber, this.payToken, this.callbackUrl, this.extraData, routeInfo.getCashierInfo().getTraditionPay());
            } else {
                CashierNavigator.startCashier(this, this.tradeNumber, this.payToken, this.callbackUrl, this.extraData, routeInfo.getCashierInfo().getWalletPay());
            }
        } else {
            CashierNavigator.startCashier(this, this.tradeNumber, this.payToken, this.callbackUrl, this.extraData, null);
        }
    }

    @Override
    public final void onRouteInfoError(int i, Exception exc) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, patchRedirect, false, 15376)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i), exc}, this, patchRedirect, false, 15376);
            return;
        }
        // Only a PayException supplies a code; any other exception is logged with code 0.
        int errorCode = exc instanceof PayException ? ((PayException) exc).getCode() : 0;
        MgeTracker.log(this.logTag, "接口访问时长:" + (System.currentTimeMillis() - this.startTime) + "毫秒", MgeTracker.join("信息获取失败", "message:" + exc.getMessage(), "errorCode:" + String.valueOf(errorCode)));
        // A failed route lookup is not fatal: the standard cashier opens with no route info, the
        // same as in showStandardCashier.
        CashierNavigator.startCashier(this, this.tradeNumber, this.payToken, this.callbackUrl, this.extraData, null);
    }

    /**
     * Shows the progress indicator for any request code i; onSecondaryAction hides it the same
     * way.
     */
    @Override
    public final void onPrimaryAction(int i) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 15377)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, patchRedirect, false, 15377);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onSecondaryAction(int i) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 15378)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, patchRedirect, false, 15378);
        } else {
            hideProgress();
        }
    }

    /**
     * Flash pay steps back: the standard cashier is opened for the same trade in its place.
     */
    public void showStandardCashier() {
        CashierNavigator.startCashier(this, this.tradeNumber, this.payToken, this.callbackUrl, this.extraData, null);
    }

    /**
     * The fragment's arguments carry the four trade values this activity holds, plus the FlashPay
     * under "route_info".
     */
    private void showFlashPay(FlashPay flashPay) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{flashPay}, this, patchRedirect, false, 15379)) {
            PatchProxy.accessDispatchVoid(new Object[]{flashPay}, this, patchRedirect, false, 15379);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", this.tradeNumber);
        bundle.putString("pay_token", this.payToken);
        bundle.putString("callback_url", this.callbackUrl);
        bundle.putString("extra_data", this.extraData);
        bundle.putSerializable("route_info", flashPay);
        MTCFlashPayFragment mTCFlashPayFragment = new MTCFlashPayFragment();
        mTCFlashPayFragment.setArguments(bundle);
        // onBackPressed looks the fragment up by the tag "content". commitAllowingStateLoss lets
        // the swap go through even if the response arrives after the activity state was saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(16908290, mTCFlashPayFragment, "content").commitAllowingStateLoss();
        MgeTracker.log(this.logTag, "initFlashPayFragment", "使用极速支付");
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, 15380)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, 15380);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Only request code 20 is handled here: its result code and data pass unchanged to this
        // activity's own caller, and then the activity closes. Other codes only reach the
        // superclass.
        if (i == 20) {
            setResult(i2, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15381)) {
            // The fragment tagged "content" gets the back press first. The default handling still
            // runs after it, so the fragment cannot cancel it.
            PayBaseFragment payBaseFragment = (PayBaseFragment) getSupportFragmentManager().findFragmentByTag("content");
            if (payBaseFragment != null) {
                payBaseFragment.onBackPressed();
            }
            super.onBackPressed();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15381);
    }
}
