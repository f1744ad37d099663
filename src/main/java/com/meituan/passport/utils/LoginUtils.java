/*
 * Static helpers for the passport login flow: completing a login, closing the login screen,
 * reporting logouts and account switches, and showing the no-phone dialog. login and
 * loginWithoutUi reset the tracking session in recommend mode and then share doLoginSuccess, which
 * records the user in UserCenter, refreshes the outer login state and optionally finishes the
 * activity. refreshUserByToken fetches a full user for a token and feeds it into loginWithoutUi.
 * reportUserLogoutInfo and reportExChangeableUserLogin fill a ReportLogoutRequest and pass it to
 * requestResetToken, which makes the network call on a worker thread and reports the result
 * through an ICallbackBase.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.LoginFinishNotifier;
import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.UserCache;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.utils.LoginTracker.SessionReset;
import com.meituan.passport.exception.report.RecommendDialogMonitor;
import com.meituan.passport.outer.OuterIntentHandler;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.ExchangeableUser;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.ResetTokenData;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.ReportLogoutRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Callback;

import java.util.Map;

import org.json.JSONObject;

public final class LoginUtils {

    /**
     * Shared mutable map, exposed both as this public field and through getUserExtras, which
     * returns the same reference rather than a copy.
     */
    public static Map<String, Object> userExtras;
    /**
     * When PatchProxy.isSupport reports a replacement registered here for a method's key, that
     * method hands its arguments to accessDispatch and skips its own body; value-returning methods
     * return the dispatched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Asks the user service for every field of the user behind the token and logs that user in
     * without UI on a successful, non-empty reply. An empty or null token sends no request, and
     * failures and unsuccessful replies are dropped silently, so the caller gets no signal either
     * way.
     */
    public static void refreshUserByToken(final String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, changeQuickRedirect, 9624923)) {
            PatchProxy.accessDispatch(new Object[]{token}, null, changeQuickRedirect, 9624923);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiServiceFactory.getUserService().updateUser(token, User.ALL_USER_FIELDS_KEYS, 0).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                User user = response.body();
                // The lookup token is written onto the fetched user so the logged-in user holds
                // the token that was queried, whatever the body contained.
                user.token = token;
                loginWithoutUi(user, 1200, 200);
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    /**
     * 无界面登录，登录类型固定为 1200，创建用户类型固定为 200
     *
     * @param user 用户信息
     */
    public static void loginWithoutUi(User user, int loginApiType, int createUserApiType) {
        if (PatchProxy.isSupport(new Object[]{user, 1200, 200}, null, changeQuickRedirect, 12648846)) {
            PatchProxy.accessDispatch(new Object[]{user, 1200, 200}, null, changeQuickRedirect, 12648846);
            return;
        }
        if (user == null) {
            return;
        }
        // In recommend mode the tracking session is reset before the user is recorded, in the same
        // order as in login.
        boolean isRecommendUser = RecommendHelper.getInstance().isRecommendMode();
        if (isRecommendUser) {
            SessionReset.reset();
        }
        // Runs with a null activity and needToFinish true, so finishLoginActivity sees the null
        // and closes nothing on this path; the type codes passed are always 1200 and 200.
        doLoginSuccess(user, null, 1200, 200, true);
        // The ticket is logged only as present (***) or null, never its value.
        PassportLogger.logWarn("LoginUtils.loginWithOutUi", "userid = " + user.id + ",loginAuthTicket = " + (user.loginAuthTicket != null ? "***" : "null"), "createUserApiType = " + 200);
    }

    /**
     * Ignores the call when the user or activity is missing or the activity is already finishing;
     * the note is printed only when PassportDebugConfig.isDebug() is true.
     */
    public static void login(User user, FragmentActivity context, int loginApiType, int createUserApiType, boolean needToFinish) {
        if (PatchProxy.isSupport(new Object[]{user, context, loginApiType, createUserApiType, needToFinish ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 6029708)) {
            PatchProxy.accessDispatch(new Object[]{user, context, loginApiType, createUserApiType, needToFinish ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 6029708);
            return;
        }
        if (user == null || context == null || context.isFinishing()) {
            if (PassportDebugConfig.isDebug()) {
                System.out.println("LoginActivity-->LoginUtils:login:user is null or activity is null");
            }
            return;
        }

        boolean isRecommendUser = RecommendHelper.getInstance().isRecommendMode();
        if (isRecommendUser) {
            SessionReset.reset();
        }
        doLoginSuccess(user, context, loginApiType, createUserApiType, needToFinish);
        PassportLogger.logWarn("LoginUtils.login", "userid = " + user.id + ",loginAuthTicket = " + (user.loginAuthTicket != null ? "***" : "null"), "createUserApiType = " + createUserApiType);
    }


    /**
     * Shared tail of both login paths. UserCenter is looked up with the given activity, which is
     * null on the no-UI path. OuterIntentHandler refreshes its login state even when no user was
     * given. The activity is finished only when needToFinish is set.
     */
    private static void doLoginSuccess(User user, FragmentActivity context, int loginApiType, int createUserApiType, boolean needToFinish) {
        if (PatchProxy.isSupport(new Object[]{user, context, loginApiType, createUserApiType, needToFinish ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4421258)) {
            PatchProxy.accessDispatch(new Object[]{user, context, loginApiType, createUserApiType, needToFinish ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4421258);
            return;
        }
        UserCenter environment = UserCenter.getInstance(context);
        if (user != null) {
            environment.loginSuccess(user, loginApiType, createUserApiType);
        }


        OuterIntentHandler.getInstance().refreshLoginState();

        if (needToFinish) {
            finishLoginActivity(context);
        }
    }

    /**
     * Skips a null or already finishing activity, so repeated calls close it once. RESULT_OK is
     * set before finish() so the launching screen receives it, and LoginFinishNotifier is told
     * with the app's package name before the activity goes away.
     */
    public static void finishLoginActivity(FragmentActivity context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1215447)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1215447);
            return;
        }
        if (null != context && !context.isFinishing()) {
            context.setResult(Activity.RESULT_OK);
            LoginFinishNotifier.notifyFinished(context, context.getPackageName());
            context.finish();
            PassportLogger.logWarn("LoginUtils.finish", "login activity has finished ", "");
        }
    }

    public static Map<String, Object> getUserExtras() {
        return userExtras;
    }

    /**
     * Reports a logout with scene reasonCode and a JSON detail from buildLogoutDetail; every field
     * goes through ParamEncoder first.
     */
    public static void reportUserLogoutInfo(String token, int reasonCode, LogoutInfo logoutInfo) {
        if (PatchProxy.isSupport(new Object[]{token, reasonCode, logoutInfo}, null, changeQuickRedirect, 2777738)) {
            PatchProxy.accessDispatch(new Object[]{token, reasonCode, logoutInfo}, null, changeQuickRedirect, 2777738);
            return;
        }
        ReportLogoutRequest logoutRequest = new ReportLogoutRequest();
        logoutRequest.token = ParamEncoder.encode(token);
        String unionId = "";
        // The local union id is optional: any exception while reading it leaves an empty string,
        // and the report still goes out.
        try {
            unionId = OneIdHandler.getInstance(AppContextHolder.getContext()).getLocalOneId();
        } catch (Exception e) {

        }
        logoutRequest.unionId = ParamEncoder.encode(unionId);
        logoutRequest.scene = ParamEncoder.encode(Integer.valueOf(reasonCode));
        logoutRequest.logoutDetail = ParamEncoder.encode(buildLogoutDetail(logoutInfo));
        requestResetToken(logoutRequest, new ICallbackBase<ResetTokenData>() {
            @Override
            public void onSuccess(ResetTokenData result) {
                PassportLogger.logWarn("ReportLogInfoUtils.reportUserLogoutInfo.onSuccess", "", "");
                // The method-detail tracker is reset only after a successful report; a failure is
                // only logged.
                MethodDetailTracker.getInstance().reset(null);
            }

            @Override
            public void onFailed(Throwable throwable) {
                PassportLogger.logWarn("ReportLogInfoUtils.reportUserLogoutInfo.onFailed", "exception is: ", throwable != null ? throwable.getMessage() : "");
            }
        });
    }

    /**
     * Caches newUser, then reports the switch with scene 15000 only if the old user had a token
     * that differs from the new one. The reply's ticket is kept with the old user's profile as an
     * ExchangeableUser.
     */
    public static void reportExChangeableUserLogin(User oldUser, User newUser) {
        if (PatchProxy.isSupport(new Object[]{oldUser, newUser}, null, changeQuickRedirect, 3181492)) {
            PatchProxy.accessDispatch(new Object[]{oldUser, newUser}, null, changeQuickRedirect, 3181492);
            return;
        }
        if (newUser == null) {
            return;
        }
        // Caching comes before the early returns, so the new user is stored even when nothing is
        // reported, e.g. when both tokens are equal.
        UserCache.getInstance().setUser(newUser);
        if (oldUser == null || TextUtils.isEmpty(oldUser.token)) {
            return;
        }

        if (TextUtils.equals(oldUser.token, newUser.token)) {
            return;
        }
        ReportLogoutRequest logoutRequest = new ReportLogoutRequest();
        logoutRequest.token = ParamEncoder.encode(oldUser.token);
        logoutRequest.oldToken = ParamEncoder.encode(oldUser.token);
        logoutRequest.newToken = ParamEncoder.encode(newUser.token);
        String unionId = "";
        try {
            unionId = OneIdHandler.getInstance(AppContextHolder.getContext()).getLocalOneId();
        } catch (Exception e) {

        }
        logoutRequest.unionId = ParamEncoder.encode(unionId);
        logoutRequest.scene = ParamEncoder.encode(Integer.valueOf(15000));
        requestResetToken(logoutRequest, new ICallbackBase<ResetTokenData>() {
            @Override
            public void onSuccess(ResetTokenData result) {
                PassportLogger.logWarn("ReportLogInfoUtils.reportExChangeableUserLogin.onSuccess", "", "");
                ExchangeableUser user = new ExchangeableUser();
                user.phoneNum = oldUser.mobile;
                user.userId = oldUser.id;
                user.userName = oldUser.username;
                user.avatarUrl = oldUser.avatarurl;
                // Nothing is cached when the reply or its data is null. With data present the
                // entry is cached even if the ticket is empty; that case is reported as a risk
                // denial with code -10000 instead of recording T1.
                if (result != null && result.data != null) {
                    user.ticket = result.data.ticket;
                    UserCache.getInstance().setExchangeableUser(user);
                    if (TextUtils.isEmpty(user.ticket)) {
                        LoginMonitor.reportUserRiskDeny(new ApiException("换登数据上报成功但无ticket", -10000, ""));
                        return;
                    }
                    LoginMonitor.recordT1();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The ApiException is taken from the throwable's cause when there is one;
                // otherwise null is passed to reportUserRiskDeny and the plain message is logged.
                ApiException apiException = throwable != null && throwable.getCause() instanceof ApiException ? (ApiException) throwable.getCause() : null;
                PassportLogger.logWarn("ReportLogInfoUtils.reportExChangeableUserLogin.onFailed", "exception is: ", apiException != null ? apiException.getMessage() : throwable != null ? throwable.getMessage() : "");
                LoginMonitor.reportUserRiskDeny(apiException);
            }
        });
    }

    /**
     * Sends the report on a new Jarvis thread. The service call takes the current token and union
     * id from ApiServiceFactory plus only the request's scene. With no current token the thread
     * returns without touching callback, so neither onSuccess nor onFailed runs.
     */
    private static void requestResetToken(final ReportLogoutRequest request, final ICallbackBase<ResetTokenData> callback) {
        if (PatchProxy.isSupport(new Object[]{request, callback}, null, changeQuickRedirect, 742071)) {
            PatchProxy.accessDispatch(new Object[]{request, callback}, null, changeQuickRedirect, 742071);
            return;
        }
        Jarvis.newThread("thread-reportUserLogoutInfo", new Runnable() {
            @Override
            public void run() {
                String mtToken = ApiServiceFactory.getToken();
                if (TextUtils.isEmpty(mtToken)) {
                    return;
                }
                String unionId = ApiServiceFactory.getUnionId();
                Call<ResetTokenData> call = ApiServiceFactory.getLogService().reportLogoutInfo(mtToken, unionId, request.getScene());
                PassportLogger.logWarn("ReportLogInfoUtils.requestResetToken", "start to report", "");
                call.enqueue(new Callback<ResetTokenData>() {
                    @Override
                    public void onResponse(Call<ResetTokenData> call, Response<ResetTokenData> response) {
                        // An unsuccessful reply or empty body is passed to the callback as a
                        // failure.
                        if (response == null || response.body() == null || !response.isSuccessful()) {
                            if (callback != null) {
                                callback.onFailed(new Exception("report logout info response is unsuccessful or empty"));
                            }
                            return;
                        }
                        ResetTokenData resetTokenData = response.body();
                        if (callback != null) {
                            callback.onSuccess(resetTokenData);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResetTokenData> call, Throwable t) {
                        // Transport failures are logged through Utils.logException and then
                        // forwarded unchanged to the callback.
                        Utils.logException(this.getClass(), t);
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
                // Runs right after enqueue, so it may print before the reply arrives; it logs the
                // request's encoded union id, not the one passed to the call.
                PassportLogger.logWarn("ReportLogInfoUtils.reportUserLogoutInfo", "unionId is: ", "unionId: " +
                        request.unionId);
            }
        }).start();
    }

    /**
     * methodDetail and isMainProcess are always put. componentName, logoutScenes and extraInfo are
     * added only for a non-null logoutInfo, so a null argument yields just the first two keys. Any
     * Throwable while building makes this return null, which reportUserLogoutInfo still passes to
     * ParamEncoder.
     */
    private static String buildLogoutDetail(LogoutInfo logoutInfo) {
        if (PatchProxy.isSupport(new Object[]{logoutInfo}, null, changeQuickRedirect, 13682380)) {
            return (String) PatchProxy.accessDispatch(new Object[]{logoutInfo}, null, changeQuickRedirect, 13682380);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("methodDetail", MethodDetailTracker.getInstance().getMethodDetail());
            result.put("isMainProcess", ProcessUtils.isMainProcess(AppContextHolder.getContext()));
            if (logoutInfo != null) {
                result.put("componentName", logoutInfo.getComponentName());
                result.put("logoutScenes", logoutInfo.getLogoutScene());
                result.put("extraInfo", logoutInfo.getLogoutExtraInfo());
            }
            return result.toString();
        } catch (Throwable th) {

        }
        return null;
    }


    /**
     * 展示没有手机号弹窗
     */
    public static void showNoPhoneDialog(final FragmentActivity activity, Exception e) {
        if (PatchProxy.isSupport(new Object[]{activity, e}, null, changeQuickRedirect, 3699277)) {
            PatchProxy.accessDispatch(new Object[]{activity, e}, null, changeQuickRedirect, 3699277);
            return;
        }
        // Shows nothing without an activity or an exception; the exception's message becomes the
        // dialog text.
        if (activity == null || e == null) return;
        int layoutId = R.layout.passport_recommend_center_dialog;
        String btnStr = Utils.getString(activity, R.string.passport_recommend_login_other_login_methods);
        // The negative button goes to the shared ClickDelegate and so to handleClick. The positive
        // button ends dialog tracking for the activity, opens the normal login screen and reports
        // the click.
        final ConfirmDialog dialog = ConfirmDialog.ConfirmDialogBuilder.create().setLayoutRes(layoutId)
                .setType(3).setMessage(e.getMessage())
                .setPositiveText(btnStr)
                .setNegativeListener(ClickDelegate.INSTANCE)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginTracker.getInstance().onActivityDismiss(activity);
                        RecommendHelper.getInstance().jumpToNormalLogin(activity);
                        //弹窗点击事件上报
                        RecommendDialogMonitor.reportRecommendDialogClick("没有手机号弹窗", "登录其他账号");
                    }
                })
                .setCanceledOnTouchOutside(true).build();
        dialog.setCancelable(false);
        // Showing is posted through Utils.runOnUiThread because fragment transactions must run on
        // the main thread; show tracking and the show report happen in the same step.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show(activity.getSupportFragmentManager(), "loginOtherAccountDialog");
                LoginTracker.getInstance().onActivityShow(activity);
                //弹窗展示事件上报
                RecommendDialogMonitor.reportRecommendDialogShow("没有手机号弹窗");
            }
        });
    }

    /**
     * Entry point for ClickDelegate, the no-phone dialog's negative listener; forwards the view to
     * onNegativeClick.
     */
    public static void handleClick(View v) {
        onNegativeClick(v);
    }

    /**
     * True only for the exact codes 300, 400 and 500; e.g. 400 gives true and 401 gives false.
     */
    public static boolean isSpecialStatusCode(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, null, changeQuickRedirect, 2442296)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, null, changeQuickRedirect, 2442296)).booleanValue();
        }
        return errorCode == 300 || errorCode == 400
                || errorCode == 500;
    }

    private static void onNegativeClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, 12284065)) {
            PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, 12284065);
        }
    }

}
