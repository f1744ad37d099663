// Stand-in for the sign-in's verification service, a sign-in service that is not rebuilt: each request is refused.
package com.meituan.passport.api;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.YodaResult;

import com.meituan.passport.pojo.BaseResult;

import rx.Observable;

/** The app does not carry the verification service: each request fails with an error that says so. */
public final class UnavailableVerifyApi implements VerifyApi {
    @Override
    public Observable<YodaResult> getPageData(String requestCode, String fingerprint, String uuid) {
        return Observable.error(new ApiException("The account service is not available (verification page)",
                ApiServiceProvider.CODE_UNAVAILABLE, "unavailable"));
    }

    @Override
    public Observable<BaseResult> signUpInfo(String region, String areaCode, int flag, String requestCode, String responseCode) {
        return Observable.error(new ApiException("The account service is not available (sign-up confirm)",
                ApiServiceProvider.CODE_UNAVAILABLE, "unavailable"));
    }
}
