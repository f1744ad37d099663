/*
 * Requests an SMS code for a mobile number. execute() builds a resume chain and an error chain on
 * the live activity, wraps a MobileCodeFunc in combinePrelogin, and starts a TaskChain. That
 * chain's result goes to an SmsCodeResultHandler wrapping the page's success callback.
 * requestPeaseCode is the API call: it sends the request's parameters with carrier, bizType, the
 * open-app value, tncCfg and fing.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.afterlogin.SmsCodeResultHandler;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.YodaResumeHandler;
import com.meituan.passport.handler.resume.recommend.BindNewPhoneErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginCommonErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginDegradeHandler;
import com.meituan.passport.handler.resume.recommend.NotBindPhoneErrorResumeHandler;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.passport.utils.Utils;

import rx.Observable;

/**
 * 获取短信验证码P
 */
public final class MobileCodePresenter extends BasePresenter<MobileParams, SmsRequestCode> {

    /**
     * Rebuilt on each execute() around the success callback current at that time.
     */
    public Callback2<YodaResult> yodaCallback;

    @Override
    public final void execute() {
        FragmentActivity activity = this.getActivity();
        // With no live activity nothing is sent and no callback runs.
        if (activity != null) {
            final int carrier = Utils.getCarrier();
            final int bizType = Utils.getBizType();
            final boolean openApp = PassportConfig.isOpenApp();
            yodaCallback = new SmsCodeResultHandler(activity, getCallback());
            // Resume handlers are added in this order; the success callback and fragment are read
            // now, so later setter calls do not reach this chain.
            final ResumableHandler recommendResumeHandler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                    .add(new YodaResumeHandler(activity))
                    .add(new NotBindPhoneErrorResumeHandler(activity, 200, getCallback()))
                    .add(new BindNewPhoneErrorResumeHandler(activity, getFragment()))
                    .add(new LoginCommonErrorResumeHandler(activity))
                    .add(new LoginDegradeHandler(activity)).build();

            final Observable observable = ReactiveUtils.combinePrelogin(new MobileCodeFunc(this, carrier, bizType, openApp));

            // The error chain uses code 200 for its API handler, and the result goes to
            // yodaCallback rather than straight to the page's callback.
            TaskChain.create().setErrorHandler(buildChainWithCode(activity, 200)).setResumeHandler(recommendResumeHandler)
                    .setFragmentManager(activity.getSupportFragmentManager()).setObservable(observable).setCallback(yodaCallback).start();
        }
    }

    Observable requestPeaseCode(int carrier, int bizType, boolean openApp, String tncCfg, String fing) {
        // When openApp is false the open-app argument is the empty string; otherwise it is
        // PassportConfig.getOpenAppParam() as text, and the fixed 0 is sent either way.
        return ApiServiceFactory.loginApi().peaseRequestCode(request.buildParams(),
                carrier, bizType, openApp ? String.valueOf(PassportConfig.getOpenAppParam()) : "", 0, tncCfg, fing);
    }
}
