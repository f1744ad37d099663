package com.meituan.android.wallet.password.request;

import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Checks the present pay password; the answer opens the step that sets the new one.
 */
public class PresetPasswordRequest extends BaseRequest<PresetPasswordResponse> {
    public PresetPasswordRequest(String password) {
        getParam().put("pay_password", password);
    }

    @Override
    public String createPath() {
        return "/api/password/confirm";
    }
}
