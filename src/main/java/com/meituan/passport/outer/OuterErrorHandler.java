/*
 * Routes ErrorListener errors to the owning OuterMobileIndexFragment's handleError, passing the
 * exception and forFuture flag through and returning its boolean unchanged.
 */
package com.meituan.passport.outer;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.callback.ErrorListener;

public final class OuterErrorHandler implements ErrorListener {
    public final OuterMobileIndexFragment fragment;

    public OuterErrorHandler(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(ApiException exception, boolean forFuture) {
        return fragment.handleError(exception, forFuture);
    }
}
