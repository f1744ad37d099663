/*
 * Runs network identity login as an Rx chain: it fetches a request code, runs Yoda confirmation on
 * it, then exchanges the returned code pair for a User through the access token call. execute
 * builds one parameter map from the request's params plus the app name, app id, org id and third
 * type. That same map object is held by the chain steps and by VerifyCallback, so a later write
 * such as accessTokensJson is visible to all of them. The small Func and OnSubscribe classes of
 * this package call back in through the static call* bridges.
 */
package com.meituan.passport.cyberidentity.service;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.app.AppContextHolder;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.cyberidentity.model.AuthCodeResult;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.ActionHandler;
import com.meituan.passport.handler.resume.BindCheckHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.UserResumeHandler;
import com.meituan.passport.handler.resume.YodaResumeHandler2;
import com.meituan.passport.handler.resume.recommend.BindNewPhoneErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginCommonErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginDegradeHandler;
import com.meituan.passport.handler.resume.recommend.NotBindPhoneErrorResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.DebugHelper;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Takes an OAuthRequest whose params seed the login map and produces a User.
 */
public final class CyberIdentityLoginService extends BasePresenter<OAuthRequest<String>, User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the resume handlers and used as the business tag in every LoginMonitor report.
     */
    public String businessType;
    /**
     * Passed to ActionHandler, LoginResumeHandler and UserResumeHandler.
     */
    public String loginAction;

    public CyberIdentityLoginService(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch hook handles the call, businessType and loginAction stay unassigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15401838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15401838);
            return;
        }
        this.businessType = str;
        this.loginAction = str2;
    }

    private String resolveThirdType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3845852)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3845852);
        }
        String thirdType = PassportConfig2.getInstance().getCyberIdentityConfig().getThirdType();
        // TextUtils.isEmpty covers both null and empty, so the returned third type is never empty:
        // an unset config yields unified_network_identity.
        return TextUtils.isEmpty(thirdType) ? "unified_network_identity" : thirdType;
    }

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11674446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11674446);
            return;
        }
        FragmentActivity activity = getActivity();
        // Without an activity nothing starts, and no callback fires.
        if (activity != null) {
            String appName = PassportConfig.getCyberIdentityAppName();
            String appId = PassportConfig.getCyberIdentityAppId();
            String orgId = PassportConfig.getCyberIdentityOrgId();
            // All three config values are required. If any one is null or empty, the login is
            // abandoned after a warning and the callback is not called.
            if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(orgId)) {
                PassportLogger.logWarn("CyberIdentityLoginService.start", "网证登录配置不完整", "appName=" + appName + ", appId=" + appId + ", orgId=" + orgId);
                return;
            }
            // Copying into a new HashMap keeps the later puts out of the request's own params map.
            HashMap hashMap = new HashMap();
            Map<String, Object> params = ((OAuthRequest) this.request).getParams();
            if (params != null) {
                // Config values are put after the request params, so they replace any request keys
                // with the same names.
                hashMap.putAll(params);
            }
            // Resolved once, so the map entry, AuthCodeFunc and VerifyCallback all carry the same
            // third type.
            String resolveThirdType = resolveThirdType();
            hashMap.put("appName", appName);
            hashMap.put("appId", appId);
            hashMap.put("orgId", orgId);
            hashMap.put("thirdType", resolveThirdType);
            // requestCode -> Yoda verification -> access token login
            Observable observable = ReactiveUtils.combinePrelogin(new RequestCodeFunc(hashMap)).onErrorResumeNext(new ErrorHandlerFunc(this)).flatMap(new VerifyFunc(this)).flatMap(new AuthCodeFunc(this, hashMap, resolveThirdType));
            // Gives YodaResumeHandler2 a way to resubmit with the same map and third type.
            VerifyCallback verifyCallback = new VerifyCallback(hashMap, resolveThirdType);
            // The resume handlers are assembled in append order, starting with the Yoda handler
            // that holds verifyCallback. ActionHandler and BindCheckHandler both get the
            // getCallback and getSecondCallback pair.
            ResumableHandler resumableHandler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create().append(new YodaResumeHandler2(activity, verifyCallback, this.businessType, "login")).append(new ActionHandler(activity, getCallback(), getSecondCallback(), this.loginAction, this.businessType, "action")).append(new LoginResumeHandler(activity, "", 700, this.loginAction, this.businessType, "login")).append(new BindCheckHandler(activity, getCallback(), getSecondCallback(), this.businessType, "login")).append(new UserResumeHandler(activity, this.businessType, this.loginAction)).append(new BindNewPhoneErrorResumeHandler(activity, getFragment(), this.businessType)).append(new LoginCommonErrorResumeHandler(activity)).append(new LoginDegradeHandler(activity)).append(new NotBindPhoneErrorResumeHandler(activity, 700, getCallback())).build();
            // The observable, the resume chain, the text-based fallback error handler and the
            // callback are handed to TaskChain together, and start runs them.
            TaskChain.create().resumeHandler(resumableHandler).errorHandler(buildChainWithText(activity, 700, this.businessType)).fragmentManager(activity.getSupportFragmentManager()).observable(observable).callback(getCallback()).start();
        }
    }

    private static Observable fetchRequestCode(Map map, String str, String str2) {
        Object[] objArr = {map, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14053035)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14053035);
        }
        // The two Strings reach here from combinePrelogin through RequestCodeFunc and go to
        // getRequestCode unchanged.
        return ApiServiceFactory.getApi().getRequestCode(map, str, str2);
    }

    private Observable verifyAuthCode(Map map, String str, AuthCodeResult authCodeResult) {
        Object[] objArr = {map, str, authCodeResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16370970)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16370970);
        }
        // Only reorders the arguments for requestAccessTokens.
        return requestAccessTokens(authCodeResult, map, str);
    }

    private Observable<User> requestAccessTokens(AuthCodeResult authCodeResult, Map<String, Object> map, String str) {
        Object[] objArr = {authCodeResult, map, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14836894)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14836894);
        }
        // The code pair is serialised as a JSON object, for example
        // {"authRequestCode":"a","authResponseCode":"b"}, and stored under accessTokensJson.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authRequestCode", authCodeResult.authRequestCode);
        jsonObject.addProperty("authResponseCode", authCodeResult.authResponseCode);
        // This writes into the map built in execute, so the entry is also visible through
        // VerifyCallback's reference to that map.
        map.put("accessTokensJson", jsonObject.toString());
        return ReactiveUtils.combinePrelogin(new AccessTokenFunc(map, str));
    }

    private static Observable requestAccessTokenOauth(Map map, String str, String str2, String str3) {
        Object[] objArr = {map, str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10104733)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10104733);
        }
        // Only the map, the third type and the two combinePrelogin Strings are supplied. The
        // remaining arguments are null, apart from a single true flag.
        return ApiServiceFactory.getApi().accessTokenOauth(map, str, null, null, true, null, null, str2, str3, null, null);
    }

    private static Observable createVerifyObservable(Map map, String str, String str2, String str3) {
        Object[] objArr = {map, str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14688989)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14688989);
        }
        // Same combinePrelogin pattern as the other calls: VerifyObservable receives the map, the
        // third type and the two Strings from submit.
        return ReactiveUtils.combinePrelogin(new VerifyObservable(map, str, str2, str3));
    }

    private static Observable startFirstVerify(Map map, String str, String str2, String str3, String str4, String str5) {
        Object[] objArr = {map, str, str2, str3, str4, str5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4605554)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4605554);
        }
        // Forwards the map and five Strings to firstVerify and passes null for its last two
        // arguments.
        return ApiServiceFactory.getApi().firstVerify(map, str, str2, str3, str4, str5, null, null);
    }

    private Observable<String> handleRequestCodeError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1665394)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1665394);
        } else if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            String parseRequestCode = parseRequestCode(apiException.data);
            // If the code is missing, empty or unparsable, the server code is reported as a
            // failure. The message is replaced by the generic I/O tip, but the original code and
            // type are kept.
            if (TextUtils.isEmpty(parseRequestCode)) {
                LoginMonitor.reportNetIdOauthRequest(this.businessType, apiException.code, "获取requestCode失败" + apiException.getMessage());
                return Observable.error(new ApiException(Utils.getString(AppContextHolder.getContext(), com.meituan.passport.cyberidentity.R.string.passport_tips_io_error), apiException.code, apiException.type));
            }
            LoginMonitor.reportNetIdOauthRequest(this.businessType, 0, "成功");
            return Observable.just(parseRequestCode);
        } else {
            // Errors that are not ApiException are reported with code -1 and passed on unchanged;
            // a null Throwable reports an empty message.
            DebugHelper.throwIfDebug(th);
            LoginMonitor.reportNetIdOauthRequest(this.businessType, -1, "获取requestCode失败 " + (th == null ? "" : th.getMessage()));
            return Observable.error(th);
        }
    }

    private String parseRequestCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5897737)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5897737);
        }
        try {
            // Null data, non-JSON text, a non-object value or a missing requestCode all end in
            // null. A parse exception goes to throwIfDebug and then falls through to the null
            // return.
            JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
            if (asJsonObject != null && asJsonObject.has("requestCode")) {
                return asJsonObject.get("requestCode").getAsString();
            }
        } catch (Exception e) {
            DebugHelper.throwIfDebug(e);
        }
        return null;
    }

    private Observable<AuthCodeResult> createYodaObservable(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13848898)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13848898);
        }
        FragmentActivity activity = getActivity();
        // A missing activity fails the chain with an exception instead of opening confirmation.
        if (activity == null) {
            return Observable.error(new Exception("页面状态异常"));
        }
        // Observable.create defers showYodaConfirm until subscription, and runs it once for each
        // subscriber.
        return Observable.create(new YodaSubscribe(this, activity, str));
    }

    private void showYodaConfirm(FragmentActivity fragmentActivity, String str, Subscriber subscriber) {
        Object[] objArr = {fragmentActivity, str, subscriber};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12971702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12971702);
            return;
        }
        // The toolbar title comes from a passport string resource. The theme is applied only when
        // getYodaStyle returns something other than -1.
        YodaUIConfig registerBusinessUIConfig = YodaUIConfig.newInstance().setToolbarTitle(fragmentActivity.getResources().getString(com.meituan.passport.R.string.passport_title_identify_confirm));
        int yodaStyle = YodaThemeUtils.getYodaStyle(fragmentActivity, 1);
        if (-1 != yodaStyle) {
            registerBusinessUIConfig.setTheme(yodaStyle);
        }

        // Success emits the code pair. Cancel fails with ApiException code 2, which
        // CyberIdentityFailedCallback keeps out of its failure reports. A Yoda error fails with
        // that error's own message and code.
        YodaResponseListener listener = new YodaResponseListener() {
            @Override
            public final void onYodaResponse(String str, String str2) {
                LoginMonitor.reportNetIdOauth(CyberIdentityLoginService.this.businessType, 0, "成功");
                LoginTracker.getInstance().reportVerifyResult(fragmentActivity, 1, "网络身份认证登录");
                // Only onNext is called, with the listener's first String as the request code and
                // the second as the response code.
                subscriber.onNext(new AuthCodeResult(str, str2));
            }

            @Override
            public final void onCancel(String str) {
                LoginMonitor.reportNetIdOauth(CyberIdentityLoginService.this.businessType, 2, "取消");
                LoginTracker.getInstance().reportVerifyResult(fragmentActivity, -999, "网络身份认证登录");
                PassportLogger.logWarn("CyberIdentityLoginService ", "Yoda验证取消", "");
                subscriber.onError(new ApiException("取消验证", 2, ""));
            }

            @Override
            public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                // Monitor code 3 marks a Yoda error, against 0 for success and 2 for cancel.
                LoginMonitor.reportNetIdOauth(CyberIdentityLoginService.this.businessType, 3, error.message);
                LoginTracker.getInstance().reportVerifyResult(fragmentActivity, -999, "网络身份认证登录");
                PassportLogger.logWarn("CyberIdentityLoginService ", "Yoda验证失败：code=" + error.code + ", message=" + error.message, "");
                subscriber.onError(new ApiException(error.message, error.code, ""));
            }
        };
        try {
            // If building or starting the confirm throws, the subscriber receives a wrapping
            // exception, so the chain fails instead of waiting for a listener call that will not
            // come.
            YodaConfirm.getInstance(fragmentActivity, listener).registerBusinessUIConfig(registerBusinessUIConfig).startConfirm(str);
        } catch (Exception e) {
            subscriber.onError(new Exception("拉起Yoda失败", e));
            DebugHelper.throwIfDebug(e);
        }
    }

    // Static bridges used by the Rx callback classes of this package.
    public static String getBusinessType(CyberIdentityLoginService cyberIdentityLoginService) {
        // Returns the business tag directly, without the patch check.
        return cyberIdentityLoginService.businessType;
    }

    /**
     * Bridge used by AuthCodeFunc.
     */
    public static Observable callVerifyAuthCode(CyberIdentityLoginService cyberIdentityLoginService, Map map, String str, AuthCodeResult authCodeResult) {
        return cyberIdentityLoginService.verifyAuthCode(map, str, authCodeResult);
    }

    /**
     * Bridge used by RequestCodeFunc.
     */
    public static Observable callFetchRequestCode(Map map, String str, String str2) {
        return fetchRequestCode(map, str, str2);
    }

    /**
     * Bridge used by ErrorHandlerFunc.
     */
    public static Observable callHandleRequestCodeError(CyberIdentityLoginService cyberIdentityLoginService, Throwable th) {
        return cyberIdentityLoginService.handleRequestCodeError(th);
    }

    /**
     * Passes straight to startFirstVerify.
     */
    public static Observable callStartFirstVerify(Map map, String str, String str2, String str3, String str4, String str5) {
        return startFirstVerify(map, str, str2, str3, str4, str5);
    }

    /**
     * Bridge used by VerifyCallback.
     */
    public static Observable callCreateVerifyObservable(Map map, String str, String str2, String str3) {
        return createVerifyObservable(map, str, str2, str3);
    }

    /**
     * Bridge used by YodaSubscribe.
     */
    public static void callShowYodaConfirm(CyberIdentityLoginService cyberIdentityLoginService, FragmentActivity fragmentActivity, String str, Subscriber subscriber) {
        cyberIdentityLoginService.showYodaConfirm(fragmentActivity, str, subscriber);
    }

    /**
     * Bridge used by VerifyFunc.
     */
    public static Observable callCreateYodaObservable(CyberIdentityLoginService cyberIdentityLoginService, String str) {
        return cyberIdentityLoginService.createYodaObservable(str);
    }

    /**
     * Bridge used by AccessTokenFunc.
     */
    public static Observable callRequestAccessTokenOauth(Map map, String str, String str2, String str3) {
        return requestAccessTokenOauth(map, str, str2, str3);
    }
}
