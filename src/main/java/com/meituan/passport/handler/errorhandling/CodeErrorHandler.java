package com.meituan.passport.handler.errorhandling;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.exception.ApiException;

/**
 * Takes the server's errors of the codes it is given: each goes to the listener, and its message
 * is shown as a tip unless the listener consumed it (answered false), as ApiExceptionHandler does.
 * Errors of other codes pass on to the next handler.
 */
public final class CodeErrorHandler extends ErrorHandler {
    public final int[] codes;

    public CodeErrorHandler(FragmentActivity activity, ErrorListener errorListener, int... codes) {
        super(activity, errorListener);
        this.codes = codes;
    }

    @Override
    public final ApiException handle(ApiException exception) {
        if (getActivity() == null || !isHandled(exception.code)) {
            return exception;
        }
        logException(getClass(), exception);
        ErrorListener listener = getErrorListener();
        if (listener == null || listener.onError(exception, false)) {
            showTips(exception.getMessage());
        }
        return null;
    }

    private boolean isHandled(int code) {
        for (int handled : codes) {
            if (handled == code) {
                return true;
            }
        }
        return false;
    }
}
