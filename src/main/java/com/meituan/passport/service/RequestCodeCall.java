package com.meituan.passport.service;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileRequest;
import com.meituan.passport.pojo.response.MobileResponse;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** A sign-in code sent to the mobile typed in (with its country code and the shop the page came from). */
public final class RequestCodeCall extends ApiCall<MobileRequest, MobileResponse> {
    @Override
    protected Call<PassportResponse<MobileResponse>> createCall(MobileRequest params) {
        Mobile mobile = params.phone.getValue();
        return UserApiFactory.getInstance().create().requestCode(mobile.number, mobile.countryCode, params.getParam("poiid"));
    }
}
