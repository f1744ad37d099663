package com.meituan.passport.callback;

import com.meituan.passport.exception.ApiException;

/** Told when a sign-in call fails; handled says whether a handler already dealt with it. */
public interface ErrorListener {
    boolean onError(ApiException exception, boolean handled);
}
