/*
 * Recovers from an ApiException by running a Yoda verification and resending the request. resume()
 * gives the error to RequestCodeHandler with a YodaRetryCallback, then hands the caller
 * resultSubject. When the callback reports a request code, showYodaConfirm shows the Yoda dialog.
 * A response code leads to a resubmission through the requester, and its outcome flows into
 * resultSubject. A cancel or an SDK error fails the subject instead. Tracking and monitoring
 * reports are sent at each step.
 */
package com.meituan.passport.handler.resume;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.exception.track.SecondaryVerifyReporter;
import com.meituan.passport.handler.errorhandling.RequestCodeHandler;
import com.meituan.passport.utils.DebugHelper;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class YodaResumeHandler2<T> extends ResumableHandler<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    //resultSubject跟ResumeRequester的 submit产生关系
    private PublishSubject<T> resultSubject;
    private ResumeRequester<T> requester;
    private boolean reportEnabled;
    private String channel;
    private String source;
    /**
     * This is false only when the handler was created for a BindPhoneActivity. It is forwarded to
     * SecondaryVerifyReporter for every failure and success report.
     */
    private boolean notBindPhone;

    public interface ResumeRequester<T> {
        /**
         * Resends the original request with the Yoda request code and the response code returned
         * by the verification.
         */
        Observable<T> submit(String requestCode, String secret);
    }

    public YodaResumeHandler2(FragmentActivity activity, ResumeRequester<T> requester, String channel, String source) {
        super(activity);
        // When PatchProxy reports support, the call goes to PatchProxy.accessDispatch and no field
        // below is initialised.
        if (PatchProxy.isSupport(new Object[]{activity, requester, channel, source}, this, changeQuickRedirect, 7695874)) {
            PatchProxy.accessDispatch(new Object[]{activity, requester, channel, source}, this, changeQuickRedirect, 7695874);
            return;
        }
        this.resultSubject = PublishSubject.create();
        this.reportEnabled = true;
        this.notBindPhone = true;
        this.requester = requester;
        this.channel = channel;
        this.source = source;
        this.notBindPhone = !(activity instanceof BindPhoneActivity);
    }

    @Override
    public Observable<T> resume(ApiException error, FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{error, activity}, this, changeQuickRedirect, 836471)) {
            return (Observable<T>) PatchProxy.accessDispatch(new Object[]{error, activity}, this, changeQuickRedirect, 836471);
        }
        // A null result means RequestCodeHandler took charge of the error and will report a
        // request code through YodaRetryCallback. Any non-null throwable is passed straight back
        // as an error Observable.
        Throwable throwable = new RequestCodeHandler(activity, new YodaRetryCallback(this, activity, error)).handle(error);
        if (throwable == null) {
            if (reportEnabled) {
                LoginTracker.getInstance().reportResumeStart(activity, error.code, channel, source);
            }
            // The same subject instance is returned on every resume call that gets here.
            return resultSubject;
        }
        return Observable.error(throwable);
    }

    //第一步 通过requestCode 弹一次 验证
    //第二步，将哪验证通过的结果，，通过requester.submit()
    // 将提交的结果存放在resultSubject
    private void showYodaConfirm(FragmentActivity activity, ApiException error, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, error, requestCode}, this, changeQuickRedirect, 5232478)) {
            PatchProxy.accessDispatch(new Object[]{activity, error, requestCode}, this, changeQuickRedirect, 5232478);
            return;
        }
        // With no request code there is nothing to verify. The subject completes without a value,
        // so subscribers finish with an empty result.
        if (TextUtils.isEmpty(requestCode)) {
            resultSubject.onCompleted();
        } else {
            /**
             * 先打点再弹出Yoda
             */
            if (this.reportEnabled) {
                // A null error is reported with code -999.
                LoginTracker.getInstance().reportResumeResult(activity, this.channel, this.source, error != null ? error.code : -999);
            }

            // Only the "account" channel gets this extra report.
            if (this.reportEnabled && TextUtils.equals("account", this.channel)) {
                LoginTracker.getInstance().reportAccountResume(activity, this.channel, this.source, error != null ? error.code : -999);
            }

            showYodaConfirm(requestCode,activity);

        }
    }

    /**
     * Static entry point used by YodaRetryCallback.onResult to reach the private showYodaConfirm.
     */
    public static void resumeWithYoda(YodaResumeHandler2 handler, FragmentActivity activity, ApiException error, String requestCode) {
        handler.showYodaConfirm(activity, error, requestCode);
    }

    private void showYodaConfirm(String requestCode,FragmentActivity activity){
        //弹出Yoda
        try {
            YodaUIConfig yodaConfig = YodaUIConfig.newInstance();
            // A theme of -1 leaves the config's default theme unchanged.
            int theme = YodaThemeUtils.getYodaStyle(activity, 1);
            if (theme != -1) {
                yodaConfig.setTheme(theme);
            }
            // In this class the first-identify codes are 0 for start, 1 for success, -1 for
            // failure and 2 for cancel.
            LoginMonitor.reportFirstIdentify(0);
            YodaConfirm.getInstance(activity, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    // An empty request code here triggers no resubmission. The subject then
                    // neither emits nor terminates on this path.
                    if (!TextUtils.isEmpty(requestCode)) {
                        if (requester != null) {
                            //回调onYodaResponse中产生responseCode
                            requester.submit(requestCode, responseCode).subscribe(resultSubject);
                        }
                        if (reportEnabled) {
                            LoginTracker.getInstance().reportResumeResult(activity, channel, source, 1);
                        }
                    }
                    // Failure is recorded only when the reporter requires it and the response code
                    // is empty. Otherwise success is recorded, even when the request code was
                    // empty.
                    if (SecondaryVerifyReporter.shouldReportNoResponse(channel, notBindPhone) && TextUtils.isEmpty(responseCode)) {
                        LoginMonitor.reportFirstIdentify(-1);
                        SecondaryVerifyReporter.reportVerifyFailure(1, "没有responseCode", channel, notBindPhone, "first_yoda_verify_no_response_code");
                    } else {
                        SecondaryVerifyReporter.reportVerifySuccess(channel, notBindPhone);
                        LoginMonitor.reportFirstIdentify(1);
                    }
                    PassportLogger.logWarn("YodaConfirmSDKErrorResumeHandler.errorResume", "onYodaResponse", "requestCode is : " + requestCode);
                }

                @Override
                public void onCancel(String requestCode) {
                    LoginMonitor.reportFirstIdentify(2);
                    // A cancelled verification fails the subject with an ApiException of code 2.
                    resultSubject.onError(new ApiException("", 2, ""));
                    PassportLogger.logWarn("YodaConfirmSDKErrorResumeHandler.errorResume", "onCancel", "requestCode is : " + requestCode);
                    SecondaryVerifyReporter.reportVerifyFailure(0, "取消一次验证", channel, notBindPhone, "first_yoda_verify_cancel");
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    LoginMonitor.reportFirstIdentify(-1);
                    // An SDK error fails the subject with code 3. The SDK's own code goes only to
                    // the reports below.
                    resultSubject.onError(new ApiException("", 3, ""));
                    // With a null error the reporter gets code 0 and an empty message, while the
                    // tracker below gets -999.
                    SecondaryVerifyReporter.reportVerifyFailure(error != null ? error.code : 0, error != null ? error.message : "", channel, notBindPhone, "first_yoda_verify_failed");

                    if (YodaResumeHandler2.this.reportEnabled) {
                        LoginTracker.getInstance().reportResumeResult(activity, YodaResumeHandler2.this.channel, source, error != null ? error.code : -999);
                    }
                    PassportLogger.logWarn("YodaConfirmSDKErrorResumeHandler.errorResume", "onError", "requestCode is : " + requestCode + ", " + ", error code is : " + (error != null ? error.code : "error is null"));
                }
                //把requestCode 通过startConfirm弹出二次验证
            }).registerBusinessUIConfig(yodaConfig).startConfirm(requestCode);
        } catch (Exception ignore) {
            // Exceptions here fail resultSubject so subscribers do not wait forever.
            DebugHelper.throwIfDebug(ignore);
            resultSubject.onError(ignore);
        }
    }

}
