package com.meituan.passport.service;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.DynamicLoginRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** A sign-in by the code sent to a mobile: the number with its country code, the code's request and the code typed. */
public final class DynamicLoginCall extends ApiCall<DynamicLoginRequest, User> {
    @Override
    protected Call<PassportResponse<User>> createCall(DynamicLoginRequest params) {
        return UserApiFactory.getInstance().create().mobileLogin(params.mobile.getValue(), params.countryCode.getValue(),
                params.requestCode.getValue(), params.smsCode.getValue());
    }
}
