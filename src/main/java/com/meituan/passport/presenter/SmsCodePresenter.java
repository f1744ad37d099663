/*
 * Sends the SMS code for a login in two steps. execute() first creates a verifier for the request.
 * If no request code is held yet, it sends mobileLoginApply, and through SmsCodeResultHandler and
 * SmsCodeCallback it stores the returned code and action on the request before calling verify().
 * Otherwise it calls verify() at once. The verifier reports back through onSuccess and onError,
 * which forward to the page's success callback and error listener while the activity is alive.
 */
package com.meituan.passport.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.afterlogin.SmsCodeResultHandler;
import com.meituan.passport.callback.VerifierFactory;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.crypto.Encryptor;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.errorhandling.ApiExceptionHandler;
import com.meituan.passport.handler.errorhandling.CodeErrorHandler;
import com.meituan.passport.handler.errorhandling.NetworkErrorHandler;
import com.meituan.passport.handler.errorhandling.ThrowableHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.YodaResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginCommonErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginDegradeHandler;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.request.SmsRequest;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.passport.utils.Utils;

import rx.Observable;

/**
 * 获取短信验证码
 */
public final class SmsCodePresenter extends BasePresenter<SmsRequest, SmsResult>
        implements VerifierFactory.VerifierListener {

    public Callback2<YodaResult> yodaCallback;
    public VerifierFactory.Verifier yodaVerifier;
    /**
     * Copied from request.authConfirm on each send and read by requestMobileLogin.
     */
    public boolean loginAuthConfirm;

    @Override
    public final void setRequest(SmsRequest request) {
        setHandlerRequest(request);
    }

    private void setHandlerRequest(SmsRequest request) {
        super.setRequest(request);
    }

    @Override
    public final void execute() {
        final FragmentActivity activity = getActivity();
        // The verifier is recreated on every execute(), before the branch, so both paths use one
        // built for the current request.
        initVerifier();
        // Sends an SMS only when no request code is set and a live activity exists.
        if (TextUtils.isEmpty(request.requestCode.getValue()) && activity != null) {
            loginAuthConfirm = request.authConfirm.getValue();
            final int carrier = Utils.getCarrier();
            final int bizType = Utils.getBizType(request);

            final ResumableHandler recommendResumeHandler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                    .add(new YodaResumeHandler(activity))
                    .add(new LoginCommonErrorResumeHandler(activity))
                    .add(new LoginDegradeHandler(activity)).build();

            // CodeErrorHandler gets these five codes and comes first, ahead of ApiExceptionHandler
            // with 200 and NetworkErrorHandler; the error listener is read once here.
            final ThrowableHandler requestErrorHandler = (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                    .add(new CodeErrorHandler(activity, getErrorHandler(), 101012, 101089,
                                            101090, 101039, 101040))
                    .add(new ApiExceptionHandler(activity, getErrorHandler(), 200))
                    .add(new NetworkErrorHandler(activity, getErrorHandler())).build();

            // The number is encrypted before it reaches the login API.
            String phoneNumber = Encryptor.encrypt(request.mobile.getValue().number);
            // Logs request.loginAuthConfirm, a different flag from the loginAuthConfirm field set
            // above from authConfirm.
            PassportLogger.logWarn("com.meituan.passport.service.SendSmsCodeService.start", "loginAuthConfirm = " + request.loginAuthConfirm, "");
            Observable observable = ReactiveUtils.combinePrelogin(new MobileLoginApplyFunc(SmsCodePresenter.this,
                                                                      phoneNumber, carrier, bizType));
            // The success result reaches onSmsCodeReceived via SmsCodeCallback, not the page's
            // success callback.
            yodaCallback = new SmsCodeResultHandler(new SmsCodeCallback(SmsCodePresenter.this));

            TaskChain.create().setErrorHandler(requestErrorHandler).setResumeHandler(recommendResumeHandler).setFragmentManager(activity.getSupportFragmentManager()).setObservable(observable).setCallback(yodaCallback).start();
        } else {
            // a request code is already present: verify it directly
            yodaVerifier.verify();
        }
    }

    private void initVerifier() {
        yodaVerifier = (VerifierFactory.Verifier) VerifierFactory.create(getActivity(), request, 1);
        yodaVerifier.setListener(this);
    }

    void onSmsCodeReceived(SmsRequestCode requestCode) {
        final FragmentActivity activity = getActivity();
        // A null code or a gone activity drops the result without verifying.
        if (activity == null || requestCode == null) {
            return;
        }
        // Stores the code and action on the request before verify(); when the value is non-empty,
        // a later execute() takes the verify-only branch.
        request.requestCode.setValue(requestCode.value);
        request.action = requestCode.action;
        this.yodaVerifier.verify();
    }

    @Override
    public final boolean onError(ApiException e) {
        final ErrorListener errorListener = getErrorHandler();
        final FragmentActivity activity = getActivity();
        // True when the activity or listener is missing; otherwise the listener's answer, called
        // with false as its second argument.
        return activity == null
                || errorListener == null
                || errorListener.onError(e, false);
    }

    @Override
    public final void onSuccess(SmsResult yodaResult) {
        final Callback2<SmsResult> callback2 = getCallback();
        final FragmentActivity activity = getActivity();
        // The result is dropped when the page is gone or no callback is set.
        if (activity == null
                || callback2 == null) {
            return;
        }
        callback2.onResult(yodaResult);
    }

    Observable requestMobileLogin(String phoneNumber, int carrier, int bizType, String tncCfg, String fing) {
        // Two confirm flags are sent: loginAuthConfirm (from request.authConfirm) as 1 or 0, and
        // request.loginAuthConfirm as "1" or "0"; the country code comes from the request's mobile
        // value.
        return ApiServiceFactory.loginApi().mobileLoginApply(
                phoneNumber, request.mobile.getValue().countryCode, carrier, bizType, null, "",
                loginAuthConfirm ? 1 : 0, tncCfg, fing, RecommendHelper.getInstance().getRecommendParam(), request.loginAuthConfirm ? "1" : "0"
        );
    }
}
