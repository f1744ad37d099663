package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/** A sign-in by what a third party or a ticket gives: the token or the ticket. */
public class OAuthRequest<T> extends BaseRequest {
    public ParamEncoder<T> data;

    public OAuthRequest(ParamEncoder<T> data) {
        this.data = data;
    }

    @Override
    public boolean isValid() {
        return data != null && data.getValue() != null;
    }
}
