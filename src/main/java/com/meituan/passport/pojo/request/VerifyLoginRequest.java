package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/** A sign-in after a verification: the user's ticket and the verification's request and response codes. */
public class VerifyLoginRequest extends BaseRequest {
    public ParamEncoder<String> ticket;
    public ParamEncoder<String> requestCode;
    public ParamEncoder<String> responseCode;

    @Override
    public boolean isValid() {
        return ticket != null && requestCode != null && responseCode != null;
    }
}
