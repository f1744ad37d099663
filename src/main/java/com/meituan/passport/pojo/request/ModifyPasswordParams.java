package com.meituan.passport.pojo.request;

import android.text.TextUtils;

import com.meituan.passport.clickaction.BindClickAction;

/** The old password (empty when the account has none yet), the new one and its repetition. */
public class ModifyPasswordParams {
    public BindClickAction<String> oldPassword;
    public BindClickAction<String> newPassword;
    public BindClickAction<String> confirmPassword;

    /** Whether the new password and its repetition are the same. */
    public boolean isPasswordConsistent() {
        return newPassword != null && confirmPassword != null
                && TextUtils.equals(newPassword.getValue(), confirmPassword.getValue());
    }
}
