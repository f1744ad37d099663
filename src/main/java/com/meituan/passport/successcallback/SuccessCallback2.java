package com.meituan.passport.successcallback;

import com.meituan.passport.converter.Callback;

/** Told the result of a sign-in request once it succeeded, on the main thread. */
public interface SuccessCallback2<T> extends Callback<T> {
}
