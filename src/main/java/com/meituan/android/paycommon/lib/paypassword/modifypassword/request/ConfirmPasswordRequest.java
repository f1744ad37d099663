/*
 * Builds the pay server's password-confirm request from the typed password, sent as
 * "pay_password"; a right password is answered by a ConfirmPasswordResponse, which holds the tips
 * for entering the new password and for entering it again.
 */
package com.meituan.android.paycommon.lib.paypassword.modifypassword.request;

import com.meituan.android.paycommon.lib.paypassword.modifypassword.bean.ConfirmPasswordResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Checks the account's present pay password before it is changed.
 */
public class ConfirmPasswordRequest extends BaseRequest<ConfirmPasswordResponse> {
    public ConfirmPasswordRequest(String password) {
        getParam().put("pay_password", password);
    }

    @Override
    public String createPath() {
        return "/api/password/confirm";
    }
}
