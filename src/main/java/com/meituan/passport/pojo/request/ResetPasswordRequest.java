package com.meituan.passport.pojo.request;

/** A forgotten password set anew: its values are read from the page's inputs when it is sent. */
public class ResetPasswordRequest extends BaseRequest {
    @Override
    public boolean isValid() {
        return true;
    }
}
