/*
 * Turns IO and network failures into a user tip. An HttpException with code 10 gets the
 * traffic-limit text, a failure matched by Utils.isClockError gets the clock text, and anything
 * else gets the generic IO text. The chosen text is wrapped in an ApiException with code 0 for the
 * listener, which can suppress the tip by returning false.
 */
package com.meituan.passport.handler.errorhandling;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.exception.HttpException;

/**
 * Error handler to handle IO or Network error.
 */
public final class NetworkErrorHandler extends ThrowableHandler {

    public NetworkErrorHandler(FragmentActivity activity, ErrorListener errorListener) {
        super(activity, errorListener);
    }

    public NetworkErrorHandler(Fragment fragment, ErrorListener errorListener) {
        super(fragment, errorListener);
    }

    @Override
    public final Throwable handle(Throwable throwable) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // 无法处理，原样返回
            return throwable;
        }
        // With an activity present, null input returns null with nothing logged or shown.
        if (throwable == null) {
            return null;
        }
        logException(getClass(), throwable);
        String text;
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 10) {
            text = activity.getString(R.string.passport_login_tips_traffic_limit);
        } else if (Utils.isClockError(throwable)) {
            text = activity.getString(R.string.passport_login_tips_system_clock_error);
        } else {
            text = activity.getString(R.string.passport_tips_io_error);
        }
        ErrorListener listener = getErrorListener();
        if (listener != null && !listener.onError(new ApiException(text, throwable, 0, ""), false)) {
            return null;
        }
        showTips(text);
        return null;
    }
}
