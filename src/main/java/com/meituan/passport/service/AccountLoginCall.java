package com.meituan.passport.service;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.standard.monitor.MetricsReporter;
import com.sankuai.meituan.retrofit2.Call;

/** A password sign-in: the account name (or mobile) and password typed in, checked by the account service. */
public final class AccountLoginCall extends ApiCall<LoginRequest, User> {
    @Override
    protected Call<PassportResponse<User>> createCall(LoginRequest params) {
        return UserApiFactory.getInstance().create().login(MetricsReporter.getUuid(), params.username.getValue(),
                params.password.getValue(), params.getParam("countryCode"));
    }
}
