/*
 * Extends the base callback so that every response goes to onVerifySuccess. An API error whose
 * code is a verification code starts a Yoda verification in the held activity; any other error
 * shows a toast. For verification codes the ticket and requestCode are parsed from the exception
 * data, with a separate layout for 101157. The network-environment hook is then registered, the
 * dialog is tracked, and the requestCode goes to YodaVerifyHandler. The listener passes the
 * response, a cancel or an error to the subclass hooks and the reporters. loginType and action
 * come from SceneInfo, and needRetry goes unchanged into every report.
 */
package com.meituan.passport.interfaces;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.passport.R;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.track.SecondaryVerifyReporter;
import com.meituan.passport.exception.track.VerifyEventTracker;
import com.meituan.passport.handler.YodaVerifyHandler;
import com.meituan.passport.pojo.SceneInfo;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 可以处理验证码接口的 Callback
 */
public abstract class PassportVerifyCallback<T> extends PassportBaseCallback<T> {
    /**
     * Patch redirect. When PatchProxy accepts a method ID, the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly, so get() can return null once the activity is gone. Both getActivity and
     * showErrorToast treat that as "do nothing".
     */
    public WeakReference<FragmentActivity> activityRef;
    public String loginType;
    public String action;
    /**
     * Starts true in the constructor and is public. Every success and failure report carries its
     * current value.
     */
    public boolean needRetry;

    /**
     * sceneInfo must be non-null. If the patch path returns early, none of these fields are set
     * and activityRef stays null, which the null checks below allow for.
     */
    public PassportVerifyCallback(FragmentActivity activity, SceneInfo sceneInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, sceneInfo}, this, changeQuickRedirect, 15070342)) {
            PatchProxy.accessDispatch(new Object[]{activity, sceneInfo}, this, changeQuickRedirect, 15070342);
            return;
        }
        this.needRetry = true;
        this.activityRef = new WeakReference<>(activity);
        this.loginType = sceneInfo.loginType;
        this.action = sceneInfo.action;
    }

    public final FragmentActivity getActivity() {
        // activity 弱引用
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14190169)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14190169);
        }
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * The toast shows the exception message, and only while the activity is still reachable.
     */
    public void showErrorToast(Call<T> call, final ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{call, exception}, this, changeQuickRedirect, 16338866)) {
            PatchProxy.accessDispatch(new Object[]{call, exception}, this, changeQuickRedirect, 16338866);
            return;
        }
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            ToastUtils.make(activity, exception.getMessage()).show();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, 14515969)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, 14515969);
            return;
        }
        // The response is forwarded without any check, so subclasses must judge success
        // themselves.
        onVerifySuccess(call, response);
    }

    public abstract void onVerifySuccess(Call<T> call, Response<T> response);

    /**
     * 验证码取消 callback
     *
     * @param apiException 触发验证的接口错误
     */
    public void onBeforeVerify(ApiException apiException) {
    }

    /**
     * 验证码返回结果 callback
     *
     * @param apiException apiError
     * @param withAction   yoda 返回的第一个参数
     * @param responseCode yoda response code
     * @param ticket       接口错误中带出的 ticket
     */
    public abstract void onVerifyResult(ApiException apiException, String withAction,
                                        String responseCode, String ticket);

    /**
     * 验证码出错 callback
     *
     * @param apiException apiError
     * @param message      yoda 返回的第一个参数
     * @param errorCode    yoda error
     */
    public void onYodaError(ApiException apiException, String message, com.meituan.android.yoda.retrofit.Error errorCode) {
    }

    @Override
    public void onApiError(Call<T> call, final ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{call, apiException}, this, changeQuickRedirect, 16313005)) {
            PatchProxy.accessDispatch(new Object[]{call, apiException}, this, changeQuickRedirect, 16313005);
            return;
        }
        if (ApiExceptions.isVerificationCode(apiException.code)) {
            final FragmentActivity activity = getActivity();
            // If the activity is gone, verification is dropped silently: no toast and no subclass
            // hook.
            if (activity == null) return;
            YodaUIConfig yodaUIConfig = null;
            final String ticket;
            final String requestCode;
            // Here the data holds userTicket and a param query string. Prefixing "?" lets Uri read
            // param as a query, e.g. "requestCode=abc&x=1" gives "abc".
            if (apiException.code == 101157) { // 参数放在 param 查询串中
                HashMap<String, String> keyMap = Utils.parseParams(apiException.data, "userTicket", "param");
                ticket = keyMap.get("userTicket");
                requestCode = Uri.parse("?" + keyMap.get("param")).getQueryParameter("requestCode");
                yodaUIConfig = YodaUIConfig.newInstance()
                        .setToolbarTitle(activity.getResources().getString(R.string.passport_confirm_title))
                        .setSnackBar(activity.getResources().getString(R.string.passport_confirm_toast));
                // -1 means no style was found, so no theme is set on the config.
                int theme = YodaThemeUtils.getYodaStyle(activity, 2);
                if (theme != -1) {
                    yodaUIConfig.setTheme(theme);
                }

            } else {
                // For other verification codes, ticket and requestCode are read directly.
                // yodaUIConfig stays null and is passed to setConfig as null.
                HashMap<String, String> keyMap = Utils.parseParams(apiException.data, "ticket", "requestCode");
                ticket = keyMap.get("ticket");
                requestCode = keyMap.get("requestCode");
            }
            //注册网络环境hook放到验证码流程中
            registerNetEnvHook2();

            final boolean isHumanCheck = ApiExceptions.isHumanCheckCode(apiException.code);
            // The first tracking call uses the API error code. Later calls use 1 after a response
            // or the Yoda error code.
            showVerify(activity, isHumanCheck, apiException.code);

            YodaVerifyHandler handler = new YodaVerifyHandler(activity);
            handler.setConfig(yodaUIConfig);
            final String finalTicket = ticket;

            handler.verify(requestCode, new YodaResponseListener() {
                @Override
                public final void onYodaResponse(String withAction, String responseCode) {
                    // The subclass sees the result before tracking and reporting. An empty
                    // responseCode is reported as a failure with code 1 instead of a success.
                    PassportVerifyCallback.this.onVerifyResult(apiException, withAction, responseCode, finalTicket);
                    showVerify(activity, isHumanCheck, 1);
                    if (!TextUtils.isEmpty(responseCode)) {
                        handleVerifyResult(isHumanCheck);
                    } else {
                        reportVerifyEvent(isHumanCheck,
                                1, "没有responseCode", "no_response_code");
                    }

                }

                @Override
                public final void onCancel(String s) {
                    PassportLogger.logWarn("PassportVerifyCallback.onFail",
                            "YodaVerificationHandler onCancel", "");
                    // A cancel calls onBeforeVerify, whose doc names it the cancel callback, and
                    // is reported with code 0.
                    PassportVerifyCallback.this.onBeforeVerify(apiException);
                    reportVerifyEvent(isHumanCheck,
                            0, "取消验证", "cancel");
                }

                @Override
                public final void onError(String s, com.meituan.android.yoda.retrofit.Error errorInfo) {
                    // 验证失败
                    PassportLogger.logWarn("PassportVerifyCallback.onFail",
                            "YodaVerificationHandler onError code = "
                                    + (errorInfo != null ? errorInfo.code : "-999"),
                            "onError msg = " + (errorInfo != null ? errorInfo.message : "-999"));
                    PassportVerifyCallback.this.onYodaError(apiException, s, errorInfo);
                    // A null errorInfo is tracked and reported as -999, matching the log text
                    // above.
                    int errorCode = errorInfo != null ? errorInfo.code : -999;
                    showVerify(activity, isHumanCheck, errorCode);
                    reportVerifyEvent(isHumanCheck,
                            errorCode, "验证失败", "failed");
                }


            });

        } else {
            // An auth failure only adds a warning log; every non-verification error still ends in
            // a toast.
            if (ApiExceptions.isAuthFailure(apiException)) {
                PassportLogger.logWarn("PassportVerifyCallback.onFail", "isRickControlDenied", "");
            }
            showErrorToast(call, apiException);
        }
    }

    private void registerNetEnvHook2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6899234)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6899234);
            return;
        }
        // getNetEnv reads the env config on each call, so environment changes made after
        // registration are still seen.
        YodaPlugins.getInstance().registerNetEnvHook(new NetEnvHook() {
            @Override
            public final int getNetEnv() {
                return mapNetEnv(PassportConfig2.getInstance().getEnvConfig().getNetEnv());
            }
        });
    }

    /**
     * 将网络环境映射为验证码的网络环境: 3 对应 5, 其余对应 1
     */
    private static int mapNetEnv(int netEnv) {

        int env;
        switch (netEnv) {
            case 3:
                env = 5;
                break;
            default:
                env = 1;
        }
        return env;
    }

    private void showVerify(FragmentActivity activity, boolean isHumanCheck, int errorCode) {
        // The boolean is passed to the patch as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{activity, isHumanCheck ? (byte) 1 : (byte) 0, errorCode}, this, changeQuickRedirect, 2185592)) {
            PatchProxy.accessDispatch(new Object[]{activity, isHumanCheck ? (byte) 1 : (byte) 0, errorCode}, this, changeQuickRedirect, 2185592);
            return;
        }
        // Only human checks include action in the tracked dialog event.
        if (isHumanCheck) {
            LoginTracker.getInstance().trackVerifyDialog(activity, loginType, action, errorCode);
        } else {
            LoginTracker.getInstance().trackVerifyDialog(activity, loginType, errorCode);
        }
    }

    private void handleVerifyResult(boolean isHumanCheck) {
        if (PatchProxy.isSupport(new Object[]{isHumanCheck ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16639481)) {
            PatchProxy.accessDispatch(new Object[]{isHumanCheck ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16639481);
            return;
        }
        // A human check reports success to SecondaryVerifyReporter. Other verifications report to
        // VerifyEventTracker.
        if (isHumanCheck) {
            SecondaryVerifyReporter.reportVerifySuccess(loginType, needRetry);
        } else {
            VerifyEventTracker.report(loginType, needRetry);
        }
    }

    private void reportVerifyEvent(boolean isHumanCheck,
                                   int errorCode, String errorMsg, String event) {
        if (PatchProxy.isSupport(new Object[]{isHumanCheck ? (byte) 1 : (byte) 0, errorCode, errorMsg, event}, this, changeQuickRedirect, 6571511)) {
            PatchProxy.accessDispatch(new Object[]{isHumanCheck ? (byte) 1 : (byte) 0, errorCode, errorMsg, event}, this, changeQuickRedirect, 6571511);
            return;
        }
        // The event name gets a prefix by kind. A cancelled human check reports
        // "first_yoda_verify_cancel", and any other failed verification reports
        // "second_yoda_verify_failed".
        if (isHumanCheck) {
            SecondaryVerifyReporter.reportVerifyFailure(errorCode, errorMsg,
                    loginType, needRetry,
                    "first_yoda_verify_" + event);
        } else {
            VerifyEventTracker.report(errorCode, errorMsg,
                    loginType, needRetry,
                    "second_yoda_verify_" + event);
        }
    }


}
