package com.meituan.passport.api;

import com.meituan.passport.pojo.CompassData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

/** The account service's endpoints that the sign-in screens call. */
public interface AccountApi {
    /** The sign-in types and help topics that the sign-in page offers. */
    @GET("v1/compass/login")
    Call<CompassData> getCompassLoginData();
}
