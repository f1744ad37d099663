package com.meituan.android.paycommon.lib.wxpay;

import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;

/**
 * Base of the WeChat no-password-pay pages: opens the WeChat page that signs the contract and,
 * once the user is back from it, asks the pay server (request 31) whether it is open now: open,
 * the page tells so; not yet, the page offers to ask again.
 */
public abstract class WechatPayBaseActivity extends BasePayActivity implements RequestCallback {
    private static final int REQUEST_OPEN_STATUS = 31;
    private boolean signing;

    /** The WeChat page that signs the contract. */
    public abstract String getSignUrl2();

    /** Asks the pay server whether it is open, the answer to the callback under the request code. */
    public abstract void queryNoPassStatus(RequestCallback callback, int requestCode);

    public abstract void onSwitchSuccess(WechatPayWithoutPswResult result);

    /** It is not open yet: the page offers to ask again or to give up. */
    public abstract void showSwitchDialog(WechatPayWithoutPswResult result);

    public abstract String getBusinessType();

    public abstract void onCancelClose();

    public void openSignUrl() {
        signing = true;
        PayUrlUtils.openUrl(this, getSignUrl2());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (signing) {
            resetQueryState();
            queryOpenStatus(true);
        }
    }

    /** No answer from the signing page is awaited any more. */
    public void resetQueryState() {
        signing = false;
    }

    public void queryOpenStatus(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        queryNoPassStatus(this, REQUEST_OPEN_STATUS);
    }

    /** The user gave up opening it. */
    public void onOpenCanceled() {
        resetQueryState();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == REQUEST_OPEN_STATUS && result instanceof WechatPayWithoutPswResult) {
            hideProgress();
            WechatPayWithoutPswResult status = (WechatPayWithoutPswResult) result;
            if (status.isResult()) {
                onSwitchSuccess(status);
            } else {
                showSwitchDialog(status);
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
    }
}
