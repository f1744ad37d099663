/*
 * Base Retrofit callback that turns every failure into an ApiException and delivers it to
 * onApiError, while subclasses handle onResponse. An ApiException thrown directly, or as the
 * immediate cause, is passed through unchanged. Any other throwable is wrapped with a user-facing
 * message chosen by its kind. A null throwable becomes a fixed exception carrying -999.
 */
package com.meituan.passport.interfaces;

import android.text.TextUtils;

import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.io.IOException;

public abstract class PassportBaseCallback<T> implements Callback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public abstract void onResponse(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, 11249019)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, 11249019);
            return;
        }
        String throwableMsg = "";
        ApiException exception;
        // With a null throwable, onApiError runs before the warning is logged, and the shared log
        // line further down is skipped.
        if (throwable == null) {
            exception = new ApiException("unKnow_exception", -999, "unKnown_type");
            onApiError(call, exception);
            PassportLogger.logWarn("PassportBaseCallback.onFailure", "exception is null", "");
        } else {
            // Only one level of cause is checked. An ApiException nested deeper is wrapped like
            // any other throwable.
            if (throwable instanceof ApiException) {
                exception = (ApiException) throwable;
            } else if (throwable.getCause() instanceof ApiException) {
                exception = (ApiException) throwable.getCause();
            } else {
                // throwableMsg is filled only for wrapped throwables, so the log shows an empty
                // value for ApiExceptions that are passed through.
                throwableMsg = throwable.getMessage();
                String errorMsg;
                // A timeout is recognised by comparing the IOException message with the
                // passport_network_timeout string. Any other IOException gets the generic io error
                // text.
                if (throwable instanceof IOException &&
                        TextUtils.equals(throwable.getMessage(), Utils.getString(R.string.passport_network_timeout))) {
                    errorMsg = Utils.getString(R.string.passport_network_error);
                } else if (throwable instanceof HttpException
                        && ((HttpException) throwable).code() == 10) {
                    errorMsg = Utils.getString(R.string.passport_login_tips_traffic_limit);
                } else if (Utils.isClockError(throwable)) {
                    errorMsg = Utils.getString(R.string.passport_login_tips_system_clock_error);
                } else {
                    errorMsg = Utils.getString(R.string.passport_tips_io_error);
                }
                // The original throwable is kept as the cause and the code is set to 0.
                exception = new ApiException(errorMsg, throwable, 0,
                        "");
            }
            PassportLogger.logWarn("PassportBaseCallback.onFailure", "exception code = " + exception.code + ", exception msg = " +
                    exception.getMessage(), "throwable message = " + throwableMsg);
            onApiError(call, exception);
        }
    }

    /**
     * @param call      retrofit2 call
     * @param exception 接口错误
     */
    public abstract void onApiError(Call<T> call, ApiException exception);
}
