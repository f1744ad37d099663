package com.meituan.android.barcodecashier.base;

import android.content.Intent;

import com.meituan.android.barcodecashier.push.entity.WechatPayWithoutPswGuide;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bar code pages: the pay requests' progress and errors, the order being paid (trade
 * and pay token, with its WeChat no-password guide), and a payment's outcome: paid, the page
 * answers result 1 and closes (or opens the WeChat no-password page when the order offered it);
 * failed, its message is shown.
 */
public abstract class BarcodeBaseActivity extends BasePayActivity implements RequestCallback {
    /** The trades whose request failed, kept by the page that sent it. */
    protected final List<String> pendingRequests = new ArrayList<>();
    protected String tradeNo;
    protected String payToken;
    protected WechatPayWithoutPswGuide wechatPayWithoutPswGuide;
    /** True while a WeChat payment's own guide is shown: its answer is awaited. */
    protected boolean wxpayWithGuide;

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        onRequestFailed(requestCode, exception);
    }

    /** Tells the user why the request failed. */
    public void onRequestFailed(int requestCode, Exception exception) {
        ErrorUtils.handleException(this, exception, getClass());
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    /** The trade of the request that failed. */
    protected String buildPendingItem() {
        return tradeNo;
    }

    /** Opens the WeChat no-password page that the paid order offered; this page closes. */
    protected void openWechatPayGuide() {
        startActivity(new Intent(this, WechatPayNoPasswordActivity.class));
        wechatPayWithoutPswGuide = null;
        finish();
    }

    public boolean isPaySuccessful() {
        return false;
    }

    public void onPaySuccess(String tradeNo) {
        if (wechatPayWithoutPswGuide != null) {
            openWechatPayGuide();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", 1));
        finish();
    }

    public void onPayError(String tradeNo, String message) {
        PayDialogs.showToast(this, message, PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
    }

    /** The payment was not made: logged; the page goes on. */
    public void onPayFailed(String tradeNo) {
        Analytics.log("BarcodeBaseActivity", "pay not made", String.valueOf(tradeNo));
    }
}
