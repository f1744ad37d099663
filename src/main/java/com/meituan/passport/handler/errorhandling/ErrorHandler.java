package com.meituan.passport.handler.errorhandling;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.exception.ApiException;

/**
 * A handler of the errors the server answered (ApiException); any other failure is passed on to
 * the next handler untouched.
 */
public abstract class ErrorHandler extends ThrowableHandler {

    public ErrorHandler(FragmentActivity activity, ErrorListener errorListener) {
        super(activity, errorListener);
    }

    public ErrorHandler(Fragment fragment, ErrorListener errorListener) {
        super(fragment, errorListener);
    }

    public abstract ApiException handle(ApiException exception);

    @Override
    public final Throwable handle(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return handle((ApiException) throwable);
        }
        return throwable;
    }
}
