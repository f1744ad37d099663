package com.meituan.passport;

import rx.Observable;
import rx.functions.Func2;

/**
 * Starts one of the up-SMS sign-in's requests as the other elder sign-ins start theirs
 * (LoginRequestFactory): with the key, empty on the first try, and the device's uuid.
 */
public final class RetryUtils {
    private RetryUtils() {
    }

    @SuppressWarnings("rawtypes")
    public static Observable withRetry(Func2<String, String, Observable> request) {
        return LoginRequestFactory.create(request);
    }
}
