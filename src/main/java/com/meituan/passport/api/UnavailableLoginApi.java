// Stand-in for the sign-in service that the presenters call, a sign-in service that is not rebuilt: each request is refused.
package com.meituan.passport.api;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaResult;

import java.util.Map;

import rx.Observable;

/** The app does not carry the sign-in service: each request fails with an error that says so. */
public final class UnavailableLoginApi implements LoginApi {
    @Override
    public Observable<User> ticketLogin(Map<String, String> params, String ticket, String fingerprint, String uuid) {
        return refuse("ticket login");
    }

    @Override
    public Observable<User> verifyLogin(Map<String, String> params, String ticket, String requestCode, String responseCode, String fingerprint) {
        return refuse("verified login");
    }

    @Override
    public Observable<YodaResult> bindMobileLoginCode(Map<String, String> params, String fingerprint, String uuid) {
        return refuse("bind mobile code");
    }

    private static <T> Observable<T> refuse(String what) {
        return Observable.error(new ApiException("The account service is not available (" + what + ")",
                ApiServiceProvider.CODE_UNAVAILABLE, "unavailable"));
    }
}
