/*
 * Consumes an ApiException when a host activity is available. It logs the error, reports
 * authentication failures to a tracker chosen by mode, then offers the exception to the listener.
 * It shows the message as a tip only for codes that neither the known-error check nor the
 * recommend-system check matches. Returning null marks the exception as consumed; without an
 * activity the exception is passed back unchanged. The mode and oauthType fields are set by the
 * constructors and read only while reporting.
 */
package com.meituan.passport.handler.errorhandling;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.exception.track.BindedLoginTracker;
import com.meituan.passport.exception.track.OnekeyUnbindTracker;
import com.meituan.passport.exception.track.UnbindedLoginTracker;
import com.meituan.passport.callback.ErrorListener;

import java.util.HashMap;
import java.util.Map;

public final class ApiExceptionHandler extends ErrorHandler {

    /**
     * Picks the tracker in reportError: 300 and 700 each have a route, and any other value,
     * including the default 0 from the two-argument constructors, reports nothing.
     */
    public int mode;
    /**
     * Added to the report map only when non-empty and handed to OnekeyUnbindTracker; it stays null
     * with the shorter constructors.
     */
    public String oauthType;

    public ApiExceptionHandler(FragmentActivity activity, ErrorListener errorListener) {
        super(activity, errorListener);
    }

    public ApiExceptionHandler(Fragment fragment, ErrorListener errorListener) {
        super(fragment, errorListener);
    }

    public ApiExceptionHandler(FragmentActivity activity, ErrorListener errorListener, int mode) {
        super(activity, errorListener);
        this.mode = mode;
    }

    public ApiExceptionHandler(FragmentActivity activity, ErrorListener errorListener, int mode, String oauthType) {
        super(activity, errorListener);
        this.mode = mode;
        this.oauthType = oauthType;
    }

    @Override
    public final ApiException handle(ApiException throwable) {
        if (getActivity() == null) {
            // 无法处理，原样返回
            return throwable;
        }
        logException(getClass(), throwable);
        reportError(throwable);
        ErrorListener listener = getErrorListener();
        // A listener returning false claims the exception, so no tip is shown, though logging and
        // reporting have already run by this point.
        if (listener != null && !listener.onError(throwable, false)) {
            return null;
        }

        // An exception carrying this extra message is treated as already shown and gets no tip.
        boolean hasShown = throwable != null && "LOGIN_DEGRADE_DIALOG_SHOWN".equals(throwable.getExtraMessage());
        if (throwable != null && !hasShown && !ErrorCodes.isKnownError(throwable.code)
                && !ErrorCodes.isRecommendSystemError(throwable.code, throwable.getAllMessage())) {
            // this exception does not fall into any known error category
            showTips(throwable.getMessage());
        }

        //返回null表示消费了异常
        return null;
    }

    /**
     * Sends code, message, type and, when set, oauth_type, but only when
     * ApiExceptions.isAuthFailure holds; mode 300 routes through report, and 700 goes to
     * BindedLoginTracker.
     */
    private void reportError(ApiException throwable) {
        if (throwable == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("code", throwable.code);
        map.put("message", throwable.getMessage());
        map.put("type", throwable.type);
        if (!TextUtils.isEmpty(oauthType)) {
            map.put("oauth_type", oauthType);
        }
        if (ApiExceptions.isAuthFailure(throwable)) {
            switch (mode) {
                case 300:
                    report(map);
                    break;
                case 700:
                    BindedLoginTracker.reportRiskRejection(map);
                    break;
            }
        }
    }

    private void report(Map<String, Object> map) {
        // The bind-phone tag selects UnbindedLoginTracker; otherwise the login type is set on
        // OnekeyUnbindTracker before its report call.
        if (BindPhoneActivity.isBindPhoneTag()) {
            UnbindedLoginTracker.reportRiskRejection(map);
        } else {
            OnekeyUnbindTracker.setLoginType(oauthType);
            OnekeyUnbindTracker.reportRiskRejection(map);
        }
    }
}
