package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.PhoneRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Hands the signed-in account's new mobile to the server; answers the request code that its codes go under. */
public final class CheckNewMobileService extends RequestService<PhoneRequest, String> {
    @Override
    protected Call<PassportResponse<String>> createCall(PhoneRequest params) {
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        Mobile mobile = params.getMobile();
        return UserApiFactory.getInstance().create().checkNewMobile(token, mobile.number, mobile.countryCode, params.buildParams());
    }
}
