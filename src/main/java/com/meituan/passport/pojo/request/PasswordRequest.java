package com.meituan.passport.pojo.request;

import android.text.TextUtils;

import com.meituan.passport.clickaction.BindClickAction;

/**
 * A first password for an account that has none: the password and its repetition; the extra
 * parameter stands where a change sends the old password.
 */
public class PasswordRequest {
    public BindClickAction<String> extraParam;
    public BindClickAction<String> password;
    public BindClickAction<String> confirmPassword;

    /** Whether the password and its repetition are the same. */
    public boolean isPasswordConsistent() {
        return password != null && confirmPassword != null
                && TextUtils.equals(password.getValue(), confirmPassword.getValue());
    }
}
