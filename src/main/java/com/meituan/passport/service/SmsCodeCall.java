package com.meituan.passport.service;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.pojo.response.SmsCodeResponse;
import com.sankuai.meituan.retrofit2.Call;

/** The sign-in code sent again to the mobile of a code page (with its country code). */
public final class SmsCodeCall extends ApiCall<SmsCodeRequest, SmsCodeResponse> {
    @Override
    protected Call<PassportResponse<SmsCodeResponse>> createCall(SmsCodeRequest params) {
        return UserApiFactory.getInstance().create().sendLoginCode(params.mobile.getValue(), params.countryCode.getValue());
    }
}
