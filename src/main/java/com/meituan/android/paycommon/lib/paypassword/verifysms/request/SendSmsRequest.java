package com.meituan.android.paycommon.lib.paypassword.verifysms.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server to send an SMS code to the signed-in account's phone, for the given scene.
 */
public class SendSmsRequest extends BaseRequest<Object> {
    public SendSmsRequest(int scene) {
        getParam().put("scene", String.valueOf(scene));
    }

    @Override
    public String createPath() {
        return "/api/password/sendsms";
    }
}
