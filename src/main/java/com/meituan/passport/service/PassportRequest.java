package com.meituan.passport.service;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.RequestConverter;
import com.meituan.passport.pojo.request.BaseRequest;

/**
 * One request of a page that runs as an Observable: the click of the button it is the click
 * action of sends it; the answer goes to the success handler, a refusal first to the error handler.
 */
public abstract class PassportRequest<P extends BaseRequest, R> implements ClickAction {
    private Fragment fragment;
    private P requestParams;
    private ErrorListener errorHandler;
    private Callback2<R> successHandler;

    public abstract void execute();

    @Override
    public void onClick(View view) {
        execute();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setRequestParams(P requestParams) {
        this.requestParams = requestParams;
    }

    public P getRequestParams() {
        return requestParams;
    }

    public void setErrorHandler(ErrorListener errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setSuccessHandler(Callback2<R> successHandler) {
        this.successHandler = successHandler;
    }

    /** The parameters as the converter checks them before sending. */
    public BaseRequest buildParams(P params) {
        return params;
    }

    /** Where the converter hands the answer: the success handler, and the error handler first for a refusal. */
    public RequestConverter.Callback<R> getCallback() {
        return new RequestConverter.Callback<R>() {
            @Override
            public void onResult(R result) {
                if (successHandler != null) {
                    successHandler.onResult(result);
                }
            }

            @Override
            public boolean onError(com.meituan.passport.exception.ApiException e) {
                return errorHandler != null && errorHandler.onError(e, false);
            }
        };
    }
}
