package com.meituan.passport.api;

import com.meituan.passport.pojo.YodaResult;

import rx.Observable;

/** The verification service of the sign-in: the page data of a verification (its request code), with the device's fingerprint and uuid. */
public interface VerifyApi {
    Observable<YodaResult> getPageData(String requestCode, String fingerprint, String uuid);
}
