/*
 * In recommend mode, answers a captcha-code error that carries data by opening a page. userstatus
 * picks between unlock pages and the bind-phone page, and the query comes from buildParams. It
 * then registers a broadcast receiver, adds an AccountHub listener keyed on it, shows a loading
 * dialog and returns the subject's observable. When the bind-mobile broadcast arrives, the
 * listener parses its JSON into a BindPhoneH5Result. copeWithH5Result then routes that result to
 * normal login, a tip, a dialog or a login with the returned user, and only after that is the
 * subject completed. Every other case returns the exception as an error observable.
 */
package com.meituan.passport.handler.resume.recommend;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.passport.AccountHub;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.afterlogin.AbstractLoginHandler;
import com.meituan.passport.api.urls.UnlockResultUrl;
import com.meituan.passport.api.urls.YodaUnlockUrl;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.dialogs.LoadingDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.recommend.data.BindPhoneH5Result;
import com.meituan.passport.handler.resume.recommend.data.NotBindPhoneErrorData;
import com.meituan.passport.mtui.Navigator;
import com.meituan.passport.pojo.User;
import com.meituan.passport.recommend.RecommendLoginReceiverManager;
import com.meituan.passport.recommend.UserIdBindMobileBroadcastReceiver;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Opens the unlock / bind-phone page for an account without a bound phone and handles the
 * result that page broadcasts back.
 */
public final class NotBindPhoneErrorResumeHandler<T> extends ResumableHandler<T> {

    /**
     * Read from LoginTracker on each resume in recommend mode and sent as preferStatus by
     * buildParams, so it is set before the URL is built.
     */
    public String bindStatus;

    public PublishSubject<T> subject;

    /**
     * Also passed to LoginUtils.login; the value 200 changes where a successful bind goes.
     */
    public int sceneCode;

    /**
     * Captured at construction only in recommend mode, otherwise 0. Invalid or over-limit results
     * use it to delete the stored recommend user.
     */
    public long userId;

    /**
     * May be null; a successful bind then goes straight to LoginUtils.login.
     */
    public Callback2 listener;

    public NotBindPhoneErrorResumeHandler(FragmentActivity activity, int sceneCode, Callback2 listener) {
        super(activity);
        subject = PublishSubject.create();
        this.sceneCode = sceneCode;
        this.listener = listener;
        if (RecommendHelper.getInstance().isRecommendMode()) {
            userId = RecommendHelper.getInstance().getRecommendBean().userId;
        }
    }

    @Override
    public final Observable<T> resume(final ApiException exception, final FragmentActivity activity) {
        PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.errorResume", "exception = "
                + (exception != null ? exception.toString() : ""), "isMainThread = " + Utils.isMainThread());
        if (RecommendHelper.getInstance().isRecommendMode()) {
            bindStatus = LoginTracker.getInstance().getBindStatus();
            if (exception != null && exception.code == ErrorCodes.captchaCode && !TextUtils.isEmpty(exception.data)) {
                LoginTracker.getInstance().trackNotBindPhone(activity);
                final NotBindPhoneErrorData data = Utils.parseData(exception, NotBindPhoneErrorData.class);
                String baseUrl;
                // userstatus 100 or 128 opens an unlock page with scene noBindPhone: the
                // verification page when needVerify is set, otherwise the unlock-success page. Any
                // other status opens the bind-phone page with scene recommendLogin.
                if (data.userstatus == 100 || data.userstatus == 128) {
                    if (data.needVerify) {
                        baseUrl = YodaUnlockUrl.getYodaUnlockUrl();
                    } else {
                        baseUrl = UnlockResultUrl.getUnlockSuccessUrl();
                    }
                    Utils.openUrl(activity, baseUrl, buildParams("noBindPhone", data));
                } else {
                    baseUrl = UnlockResultUrl.getBindPhoneUrl();
                    Utils.openUrl(activity, baseUrl, buildParams("recommendLogin", data));
                }
                PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.errorResume", "baseUrl=" + baseUrl, "");
                // The receiver is registered with the activity, and that same instance is the key
                // under which the AccountHub listener is added and later removed.
                RecommendLoginReceiverManager.getInstance().register(activity);
                UserIdBindMobileBroadcastReceiver userIdBindMobileBroadcastReceiver = RecommendLoginReceiverManager.getInstance().getReceiver();
                AccountHub.getInstance().addListener(userIdBindMobileBroadcastReceiver, new AccountHub.AccountListener() {
                    @Override
                    public void onReceive(Intent intent) {
                        PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.onReceive", "ACTION_PASSPORT_RECOMMEND_BIND_MOBILE", "");
                        // Only the bind-mobile action is handled. The listener is removed after
                        // the first intent it receives, whether or not the action matched.
                        if (intent != null && intent.getAction() != null && "KNB.Channel.Account.RecommendLogin.BindMobile".equals(intent.getAction())) {
                            BindPhoneH5Result bindPhoneH5Result;
                            try {
                                // Missing extras, a missing data entry or malformed JSON all end
                                // in the catch and give a default-constructed result. That result
                                // is still handled, and the subject is still completed.
                                bindPhoneH5Result = new Gson().fromJson(intent.getExtras().get("data").toString(), BindPhoneH5Result.class);
                            } catch (Throwable e) {
                                bindPhoneH5Result = new BindPhoneH5Result();
                                PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.onReceive", "e = " + e.getMessage(), "");
                            }
                            PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.onReceive", bindPhoneH5Result.toString(), "");
                            copeWithH5Result(activity, bindPhoneH5Result, exception);
                            // Completion comes after the result is handled, so the caller's
                            // observable ends only after any navigation, tip or login has started.
                            subject.onCompleted();
                        }
                        AccountHub.getInstance().removeListener(userIdBindMobileBroadcastReceiver, this);
                    }

                    @Override
                    public void onFailed(Intent intent) {

                    }
                });
                LoadingDialog.show(activity.getSupportFragmentManager());
                // The caller waits on the subject, which emits no items. A captcha error without
                // data, or any other code, falls through to the error below.
                if (subject != null) {
                    return subject.asObservable();
                }
            }
            return Observable.error(exception);
        }
        return Observable.error(exception);
    }

    /**
     * bindPhoneType is checked first and compared as a string with the decimal form of each error
     * code. refreshUserState is checked only when bindPhoneType is empty. A null result does
     * nothing.
     */
    private void copeWithH5Result(FragmentActivity activity, BindPhoneH5Result bindPhoneH5Result, ApiException exception) {
        if (bindPhoneH5Result != null && !TextUtils.isEmpty(bindPhoneH5Result.bindPhoneType)) {
            ErrorCodes.recordMessageAndLog(bindPhoneH5Result.bindPhoneType);
            // pendingCode goes to normal login, rejectedCode shows the no-phone dialog and 101000
            // shows the server-error tip. Invalid or over-limit codes show the tip and also delete
            // the stored recommend user.
            if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.pendingCode))) {
                RecommendHelper.getInstance().jumpToNormalLogin(activity);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.rejectedCode))) {
                LoginUtils.showNoPhoneDialog(activity, exception);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, "101000")) {
                RecommendHelper.getInstance().showServerErrorTip(activity);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.invalidCode)) || TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.overLimitCode))) {
                RecommendHelper.getInstance().showServerErrorTip(activity);
                RecommendUserManager.getInstance().deleteRecommendUser(userId);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, "bindPhoneSuccess")) {//绑定手机号成功
                LoginTracker.getInstance().trackBindPhoneSuccess(activity);
                // The user comes from the page's JSON. LoginUtils.login below runs for every
                // successful bind, whether or not a listener is set.
                User user = bindPhoneH5Result.user;
                if (listener != null) {
                    try {
                        // The session is disabled before the listener runs. Scene 200 restarts
                        // dynamic login instead of calling onResult. Throwables from the listener
                        // are logged so that login below still runs.
                        if (listener instanceof AbstractLoginHandler) {
                            ((AbstractLoginHandler) listener).disableSession(false);
                        }
                        if (sceneCode == 200) {
                            Navigator.navigate(activity, "DynamicAccountLoginFragment");
                        } else {
                            listener.onResult(user);
                        }
                    } catch (Throwable throwable) {
                        PassportLogger.logWarn("NotBindPhoneErrorResumeHandler.copeWithH5Result", "throwable = " + throwable.getMessage(), "");
                    }
                }
                LoginUtils.login(user, activity, sceneCode, 900, true);
            }
        } else if (bindPhoneH5Result != null && !TextUtils.isEmpty(bindPhoneH5Result.refreshUserState)) {
            // Here only 101000 and the invalid or over-limit codes act; any other state is only
            // recorded and logged.
            ErrorCodes.recordMessageAndLog(bindPhoneH5Result.refreshUserState);
            if (TextUtils.equals(bindPhoneH5Result.refreshUserState, "101000")) {
                {
                    RecommendHelper.getInstance().showServerErrorTip(activity);
                }
            } else if (TextUtils.equals(bindPhoneH5Result.refreshUserState, String.valueOf(ErrorCodes.invalidCode)) || TextUtils.equals(bindPhoneH5Result.refreshUserState, String.valueOf(ErrorCodes.overLimitCode))) {
                {
                    RecommendHelper.getInstance().showServerErrorTip(activity);
                    RecommendUserManager.getInstance().deleteRecommendUser(userId);
                }
            }
        }
    }

    /**
     * Example: sceneType recommendLogin with needVerify true and userstatus 0 yields sceneType,
     * notitlebar=1, needVerify=true, unlockType=0, request_code, bindMobileLoginTicket and
     * preferStatus. Example: noBindPhone with userstatus 100 and needVerify false yields
     * sceneType, unlockType=100, ticket and preferStatus.
     */
    private Map<String, String> buildParams(String sceneType, NotBindPhoneErrorData data) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneType", sceneType);
        if (TextUtils.equals(sceneType, "recommendLogin")) {
            params.put("notitlebar", "1");
            params.put("needVerify", String.valueOf(data.needVerify));
        }
        params.put("unlockType", String.valueOf(data.userstatus));
        // request_code is added only when verification is needed. A userstatus of 0 sends
        // bindMobileLoginTicket; any other status sends ticket.
        if (data.needVerify) {
            params.put("request_code", data.requestCode);
        }
        if (data.userstatus == 0) {
            params.put("bindMobileLoginTicket", data.bindMobileLoginTicket);
        } else {
            params.put("ticket", data.ticket);
        }
        params.put("preferStatus", bindStatus);
        return params;
    }

}
