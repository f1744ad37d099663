package com.meituan.passport;

import com.meituan.passport.plugins.PassportPlugins;

import rx.Observable;
import rx.functions.Func2;

/**
 * Starts one of the elder sign-in requests (SSO, third-party connect): the request is made with
 * the password key, empty while no server has handed one out, and the device's uuid.
 */
public final class LoginRequestFactory {
    private LoginRequestFactory() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable create(Func2<String, String, Observable> request) {
        return PassportPlugins.getInstance().getUUIDHook().getUuid().first()
                .flatMap(uuid -> request.call("", uuid));
    }
}
