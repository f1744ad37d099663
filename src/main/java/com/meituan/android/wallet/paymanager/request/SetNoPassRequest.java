package com.meituan.android.wallet.paymanager.request;

import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Saves the no-password pay setting: the mode (1 on, 2 a new quota, 3 off), the quota, the
 * device's context and the quota shown before; with flash pay shown, also whether it is on.
 */
public class SetNoPassRequest extends BaseRequest<SetNoPassPayResponse> {

    public SetNoPassRequest(int payMode, int quota, String contextInfo, int defaultQuota) {
        getParam().put("pay_mode", String.valueOf(payMode));
        getParam().put("quota", String.valueOf(quota));
        getParam().put("context_info", contextInfo);
        getParam().put("default_quota", String.valueOf(defaultQuota));
    }

    public SetNoPassRequest(int payMode, int quota, String contextInfo, int defaultQuota, int flashPayOn) {
        this(payMode, quota, contextInfo, defaultQuota);
        getParam().put("flash_pay_on", String.valueOf(flashPayOn));
    }

    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/set";
    }
}
