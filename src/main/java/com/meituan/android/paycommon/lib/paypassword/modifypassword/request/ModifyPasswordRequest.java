package com.meituan.android.paycommon.lib.paypassword.modifypassword.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Sets the account's pay password to the new one, entered twice, checked against the old one.
 */
public class ModifyPasswordRequest extends BaseRequest<Object> {
    public ModifyPasswordRequest(String newPassword, String confirmPassword, String oldPassword) {
        getParam().put("new_password", newPassword);
        getParam().put("confirm_password", confirmPassword);
        getParam().put("old_password", oldPassword);
    }

    @Override
    public String createPath() {
        return "/api/password/modify";
    }
}
