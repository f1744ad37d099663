package com.meituan.passport.api;

import com.meituan.passport.pojo.YodaResult;

import com.meituan.passport.pojo.BaseResult;

import rx.Observable;

/** The verification service of the sign-in: the page data of a verification (its request code), with the device's fingerprint and uuid. */
public interface VerifyApi {
    Observable<YodaResult> getPageData(String requestCode, String fingerprint, String uuid);

    /** A sign-up confirmed on the verification page: the region, area code, flag and the page's request and response codes. */
    Observable<BaseResult> signUpInfo(String region, String areaCode, int flag, String requestCode, String responseCode);
}
