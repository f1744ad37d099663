package com.meituan.passport.yoda.action;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.response.YodaResponse;

/** Told how an SMS code's sending or checking ended. */
public interface YodaCallback {
    /** The step failed; true when the callee has handled it. */
    boolean onError(ApiException apiException);

    void onSuccess(YodaResponse result);
}
