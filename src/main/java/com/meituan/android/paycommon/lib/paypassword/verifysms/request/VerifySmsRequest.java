package com.meituan.android.paycommon.lib.paypassword.verifysms.request;

import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Checks the SMS code the user typed; the server's answer opens the set-password step.
 */
public class VerifySmsRequest extends BaseRequest<PresetPasswordResponse> {
    public VerifySmsRequest(String verifyCode, int scene) {
        getParam().put("verifycode", verifyCode);
        getParam().put("scene", String.valueOf(scene));
    }

    @Override
    public String createPath() {
        return "/api/password/verifysms";
    }
}
