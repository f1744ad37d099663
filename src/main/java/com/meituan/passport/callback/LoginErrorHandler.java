/*
 * Implements ErrorListener by passing each ApiException and its needFinish flag, with the stored
 * handler, to BaseMovieDetailFragment.ActionHandler.handleApiError, and returns whatever boolean
 * that call gives back.
 */
package com.meituan.passport.callback;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.callback.ErrorListener;

public final class LoginErrorHandler implements ErrorListener {
    public final BaseMovieDetailFragment.ActionHandler actionHandler;

    public LoginErrorHandler(BaseMovieDetailFragment.ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public final boolean onError(ApiException e, boolean needFinish) {
        return BaseMovieDetailFragment.ActionHandler.handleApiError(this.actionHandler, e, needFinish);
    }
}
