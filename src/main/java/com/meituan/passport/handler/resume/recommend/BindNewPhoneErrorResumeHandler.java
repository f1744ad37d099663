/*
 * In recommend mode, turns an unknown-account or locked-account login error that carries data into
 * a two-choice dialog, and returns an observable that stays open until the user picks. The error
 * data supplies the masked mobile and country code for the message. resultSubject links the parts:
 * the negative button goes through CancelClickListener to cancel, the neutral listener jumps to
 * normal login, and the positive listener starts an SMS-code LoginTask on loginFragment, and each
 * of them completes the subject. Any other case returns the original exception as an error
 * observable.
 */
package com.meituan.passport.handler.resume.recommend;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.exception.track.LoginSessionManager;
import com.meituan.passport.utils.LoginTracker.SessionReset;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.recommend.data.BindNewPhoneData;
import com.meituan.passport.login.fragment.RecommendLoginFragment;
import com.meituan.passport.login.fragment.presenter.LoginTask;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.RecommendMobileParams;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Shows a dialog offering another login method or SMS code login when the phone number
 * is already bound to a different account.
 */
public final class BindNewPhoneErrorResumeHandler<T> extends ResumableHandler<T> {

    /**
     * Passed to AppStateUtils.isQqType in the locked-account branch to choose the QQ prefix or the
     * other fixed prefix; it stays null when the two-argument constructor is used.
     */
    public String thirdPartyType;

    /**
     * Set only when the given fragment is a RecommendLoginFragment. While it is null, resume skips
     * the dialog and returns the error.
     */
    public RecommendLoginFragment loginFragment;

    /**
     * Created in each constructor and returned from resume. It emits no items; the button
     * listeners or cancel complete it, which ends the caller's wait.
     */
    public PublishSubject<T> resultSubject;

    public BindNewPhoneErrorResumeHandler(FragmentActivity activity, Fragment fragment) {
        super(activity);
        resultSubject = PublishSubject.create();
        bindFragment(activity, fragment);
    }

    public BindNewPhoneErrorResumeHandler(FragmentActivity activity, Fragment fragment, String thirdPartyType) {
        super(activity);
        resultSubject = PublishSubject.create();
        bindFragment(activity, fragment);

        this.thirdPartyType = thirdPartyType;
    }

    /**
     * Any other fragment, including null, leaves loginFragment unset and only logs a warning.
     */
    private void bindFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment instanceof RecommendLoginFragment) {
            loginFragment = (RecommendLoginFragment) fragment;
        } else {
            PassportLogger.logWarn("BindNewPhoneErrorResumeHandler", "fragment = null", "");
        }
    }


    @Override
    public final Observable<T> resume(final ApiException exception, final FragmentActivity activity) {
        PassportLogger.logWarn("BindNewPhoneErrorResumeHandler.errorResume", "exception = " + (exception != null ? exception.toString() : ""),
                "isMainThread = " + Utils.isMainThread());
        if (RecommendHelper.getInstance().isRecommendMode() && loginFragment != null &&
                exception != null && (exception.code == ErrorCodes.unknownAccountCode || exception.code == ErrorCodes.lockedCode) &&
                !TextUtils.isEmpty(exception.data) //有data数据才处理
                ) {
            final BindNewPhoneData data = Utils.parseData(exception, BindNewPhoneData.class);
            final int layoutRes = R.layout.passport_recommend_center_dialog;
            final String otherLoginText = Utils.getString(R.string.passport_recommend_login_other_login_methods);
            final String tryLoginText = Utils.getString(R.string.passport_recommend_login_try_dynamic_login);
            String maskMobile = data.maskMobile;
            // Country codes other than empty or "86" are put in front of the number. For example,
            // countryCode "852" with maskMobile "5***1234" gives "+852 5***1234"; with "86" the
            // masked number stays as it is.
            if (!TextUtils.isEmpty(data.countryCode) && !TextUtils.equals("86", data.countryCode)) {
                maskMobile = "+" + data.countryCode + " " + maskMobile;
            }
            String message;
            String pageName;
            // unknownAccountCode formats the already-bound message. lockedCode builds the
            // third-party message from a prefix resource chosen by thirdPartyType. pageName labels
            // the dialog in LoginMonitor reports.
            if (exception.code == ErrorCodes.unknownAccountCode) {
                message = String.format(Utils.getString(R.string.passport_recommend_dialog_bind_already), maskMobile);
                pageName = "手机号绑定不一致弹窗";
            } else {
                String partyType = Utils.getString(R.string.passport_recommend_dialog_wechat_qq_fail_prefix);
                partyType = String.format(partyType, maskMobile);
                if (AppStateUtils.isQqType(thirdPartyType)) {
                    partyType = "QQ" + partyType;
                } else {
                    partyType = "微信" + partyType;
                }
                message = partyType;
                pageName = "三方绑定不一致弹窗";
            }
            final ConfirmDialog dialog = ConfirmDialog.ConfirmDialogBuilder.create().setMessage(message)
                    .setNegativeText(otherLoginText)
                    .setNegativeListener(new CancelClickListener(BindNewPhoneErrorResumeHandler.this))
                    .setNeutralListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The subject is completed first, so the resumed observable
                                    // ends before the page switches to normal login.
                                    resultSubject.onCompleted();
                                    LoginTracker.getInstance().trackLoginClick(activity, otherLoginText);
                                    RecommendHelper.getInstance().jumpToNormalLogin(activity);
                                    LoginMonitor.reportRecommendDialogClick(pageName, "登录其他账号");
                                }
                            }
                    )
                    .setPositiveText(tryLoginText)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resultSubject.onCompleted();
                            LoginTracker.getInstance().trackLoginClick(activity, tryLoginText);
                            // The task gets loginFragment as both constructor arguments. It is
                            // handed to onSmsCodeSuccess before its params are set and before it
                            // is executed.
                            LoginTask task = new LoginTask(loginFragment, loginFragment);
                            if (loginFragment != null) {
                                loginFragment.onSmsCodeSuccess(task);
                            }
                            RecommendMobileParams params = new RecommendMobileParams(true);
                            PassportLogger.logWarn("BindNewPhoneErrorResumeHandler.errorResume",
                                    "newPhoneData.maskMobile = " + data.maskMobile,
                                    "newPhoneData.countryCode = " + data.countryCode);
                            // The mobile sent is the masked number with its country code from the
                            // error data, not the display string with the "+" prefix. Both it and
                            // the recommend ticket go through ParamEncoder.
                            params.mobile = ParamEncoder.encode(new Mobile(data.maskMobile, data.countryCode));
                            params.loginAuthTicket = ParamEncoder.encode(RecommendHelper.getInstance().getRecommendTicket());
                            task.setParams(params);
                            task.execute();
                            // The login session trackers are reset right after the SMS login task
                            // starts.
                            SessionReset.reset();
                            LoginSessionManager.clear();
                            LoginMonitor.reportRecommendDialogClick(pageName, "验证码登录");
                        }
                    }).setButtonStyle(2).setLayoutRes(layoutRes).setCanceledOnTouchOutside(true).build();
            // Cancelling is turned off for the dialog fragment; the subject is completed only in
            // the button listeners shown here.
            dialog.setCancelable(false);
            // resume may be called off the main thread, as the log at its start records. Showing
            // the dialog and its show report are therefore posted to the UI thread.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show(activity.getSupportFragmentManager(), "tryLoginDialog");
                    LoginMonitor.reportRecommendDialogShow(pageName);
                }
            });
            LoginTracker.getInstance().trackRecommendShow(activity);
            // The caller gets the subject's observable, which completes with no items once a
            // button is tapped.
            if (resultSubject != null) {
                return resultSubject.asObservable();
            }
        }
        return Observable.error(exception);
    }

    /**
     * Reached from CancelClickListener on the negative button; the view is not used.
     */
    void cancel(View v) {
        resultSubject.onCompleted();
    }
}
