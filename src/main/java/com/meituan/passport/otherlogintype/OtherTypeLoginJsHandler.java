/*
 * Handles a web-page bridge call that chooses a login path by its loginType argument. "face"
 * starts face login, "loginOther" finishes the hosting activity with a result for its caller, and
 * any other value is reported as error -2. Face login runs as a chain: exec calls faceLoginApply
 * with the token from OtherLoginState, a non-empty apply result goes to
 * doWithFaceLoginApplyResult, that method runs YodaVerifyHandler verification, and the
 * verification response goes to faceLogin. A successful login ends in loginSuccess, which logs the
 * user in, answers the page and opens a follow-up page; errors reach the page through
 * baseCallbackError. The activity is held only through a weak reference set in exec, and the
 * request-building steps stop quietly once it is gone.
 */
package com.meituan.passport.otherlogintype;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.passport.R;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.track.ApiReporter;
import com.meituan.passport.exception.monitor.reporter.FaceVerifyReporter;
import com.meituan.passport.exception.track.LoginReporter;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.handler.TicketLoginHandler;
import com.meituan.passport.handler.YodaVerifyHandler;
import com.meituan.passport.interfaces.PassportVerifyCallback;
import com.meituan.passport.pojo.SceneInfo;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BaseLoginParams;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.meituan.passport.request.RequestCall;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OtherTypeLoginJsHandler extends BaseJsHandler {
    /**
     * Key for the extra in the result intent the hosting activity returns. The two VALUE_
     * constants are the values written under it: exec writes one for loginOther, and
     * onActivityResult writes the other.
     */
    public static final String KEY_NEXT_FOR_WHAT = "next_for_what";
    public static final String VALUE_SHOULD_CLOSE_LOGIN_ACTIVITY = "should_close_login_activity";
    public static final String VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT = "should_pop_back_dynamic_account_fragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned on each successful exec. Before that it is null, so getActivity returns null and
     * the steps that check it do nothing.
     */
    public WeakReference<FragmentActivity> activityWeakRef;
    public ICallbackBase<User> ticketLoginCallback;

    public OtherTypeLoginJsHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy redirects the constructor, the dispatched call replaces the body and
        // ticketLoginCallback stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3693405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3693405);
            return;
        }
        // Used only by TicketLoginHandler, when face login answers with code 101157. Failures that
        // are not ApiException are reported to the page as -999.
        this.ticketLoginCallback = new ICallbackBase<User>() {
            @Override
            public final void onSuccess(User user) {
                handleUser(user);
            }

            private void handleUser(final User user) {
                OtherTypeLoginJsHandler.this.loginSuccess(user);
            }

            @Override
            public final void onFailed(Throwable th) {
                if (th instanceof ApiException) {
                    OtherTypeLoginJsHandler.this.callbackError((ApiException) th);
                } else {
                    OtherTypeLoginJsHandler.this.baseCallbackError(-999, "unKnow_exception");
                }
            }
        };
    }

    /**
     * Returns null both before exec has stored a reference and after the activity has been
     * collected. Callers test the result before using it.
     */
    public FragmentActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 957841)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 957841);
        }
        WeakReference<FragmentActivity> weakReference = this.activityWeakRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5759240)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5759240);
        } else if (jsHost() == null || !(jsHost().getActivity() instanceof FragmentActivity) || jsHost().getContext() == null) {
            baseCallbackError(-999, "context is null");
            PassportLogger.logWarn("OtherTypeLoginJsHandler.exec", "context is null", "");
        } else {
            FragmentActivity activity = (FragmentActivity) jsHost().getActivity();
            // Stored weakly so that pending request callbacks can reach the activity only while it
            // still exists.
            this.activityWeakRef = new WeakReference<>(activity);
            // A missing loginType becomes the empty default, falls to the last branch and is
            // reported as -2.
            String loginType = jsBean().argsJson.optString("loginType", "");
            if (TextUtils.equals(loginType, "face")) {
                LoginTracker.getInstance().track("无法接收验证码流程");
                LoginTracker.getInstance().track(activity, true, "人脸登录");
                LoginTracker.getInstance().trackLogin(activity, "face_login", "login");
                SceneInfo sceneInfo = new SceneInfo("face_login", "login");
                // Starts the chain with the stored token as name and an empty ticket and request
                // code. The token is null if it was never set. The same SceneInfo is passed down
                // to each later request and verification callback.
                faceLoginApply(OtherLoginState.getInstance().getToken(), "", "", sceneInfo);
            } else if (TextUtils.equals(loginType, "loginOther")) {
                Intent passportLoginActivityResult = new Intent();
                // The caller gets RESULT_OK with VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT under
                // KEY_NEXT_FOR_WHAT, and the activity finishes. No js callback is sent on this
                // branch.
                passportLoginActivityResult.putExtra(KEY_NEXT_FOR_WHAT, VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT);
                activity.setResult(Activity.RESULT_OK, passportLoginActivityResult);
                activity.finish();
            } else {
                baseCallbackError(-2, "login types must be wrong");
                PassportLogger.logWarn("meituan.otherLoginType", "loginType 参数错误：" + loginType, "");
            }
        }
    }

    /**
     * Sends the face-login apply request through RequestCall, using the activity's support
     * fragment manager. The callback either hands a non-empty body to doWithFaceLoginApplyResult
     * or reports an error to the page. The method can call itself again after an extra
     * verification, so its three string arguments change between rounds.
     */
    private void faceLoginApply(final String name, final String ticket, final String requestCode, final SceneInfo sceneInfo) {
        Object[] objArr = {name, ticket, requestCode, sceneInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8110933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8110933);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseLoginParams baseLoginParams = new BaseLoginParams();
            Call<FaceLoginApplyResult> call = ApiServiceFactory.getApi().faceLoginApply(baseLoginParams.buildParams(), name, ticket, requestCode, ApiServiceFactory.getUnionId());
            RequestCall.<FaceLoginApplyResult>newInstance().setCall(call).setFragmentManager(activity.getSupportFragmentManager()).setCallback(new PassportVerifyCallback<FaceLoginApplyResult>(activity, sceneInfo) {
                @Override
                public final void onVerifySuccess(Call<FaceLoginApplyResult> call, Response<FaceLoginApplyResult> response) {
                    // An unsuccessful or bodiless response becomes the shared empty-response
                    // error. ApiReporter records it, the page receives it, and
                    // doWithFaceLoginApplyResult is not reached.
                    if (response == null || !response.isSuccessful() || response.body() == null) {
                        ApiException apiException = ApiExceptions.emptyResponseError();
                        ApiReporter.report(apiException);
                        OtherTypeLoginJsHandler.this.callbackError(apiException);
                        return;
                    }
                    FaceLoginApplyResult faceLoginApplyResult = response.body();
                    OtherTypeLoginJsHandler.this.doWithFaceLoginApplyResult(faceLoginApplyResult, sceneInfo);
                    ApiReporter.report();
                }

                @Override
                public final void onVerifyResult(ApiException apiException, String captcha, String verifyToken, String verifyName) {
                    // After an extra verification, the apply is retried with verifyName as name,
                    // captcha as ticket and verifyToken as request code. Each round builds a new
                    // request and a new callback.
                    OtherTypeLoginJsHandler.this.faceLoginApply(verifyName, captcha, verifyToken, sceneInfo);
                }

                @Override
                public final void onYodaError(ApiException e, String name, com.meituan.android.yoda.retrofit.Error error) {
                    super.onYodaError(e, name, error);
                    // A null Yoda error is sent as -999 with a generic message; otherwise the
                    // error's own code and message reach the page. The superclass handling runs
                    // first.
                    OtherTypeLoginJsHandler.this.baseCallbackError(error == null ? -999 : error.code, error == null ? "unKnow_exception" : error.message);
                }

                @Override
                public final void onBeforeVerify(ApiException e) {
                    super.onBeforeVerify(e);
                    // The page receives a cancel error wrapping e once the superclass has handled
                    // the step before verification.
                    ApiException cancelError = ApiExceptions.cancelError(e);
                    OtherTypeLoginJsHandler.this.callbackError(cancelError);
                }

                @Override
                public final void showErrorToast(Call<FaceLoginApplyResult> call, ApiException e) {
                    // The override also answers the page and reports e to ApiReporter. The toast
                    // is shown with a null first argument and the activity as the second.
                    OtherTypeLoginJsHandler.this.callbackError(e);
                    ToastUtils.showToast(null, activity, e.getMessage());
                    ApiReporter.report(e);
                }

                @Override
                public final void onApiError(Call<FaceLoginApplyResult> call, ApiException e) {
                    // Human-check codes are also recorded as a face_login result, before the
                    // superclass handles the error.
                    if (ApiExceptions.isHumanCheckCode(e.code)) {
                        LoginTracker.getInstance().reportLoginResult(activity, e.code, "face_login", "login");
                    }
                    super.onApiError(call, e);
                }
            }).execute();
        }
    }

    /**
     * Starts face verification with the apply result's requestCode and, when a response arrives,
     * calls faceLogin with the apply result's ticket. The verifier UI is given the ignoreFaceGuide
     * flag and the confirm title string. A theme is applied only when YodaThemeUtils returns a
     * value other than -1.
     */
    private void doWithFaceLoginApplyResult(final FaceLoginApplyResult result, final SceneInfo sceneInfo) {
        Object[] objArr = {result, sceneInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13103285)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13103285);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final FragmentActivity fragmentActivity = activity;
            // Verification progress is tracked with 2 here, with 1 when a response arrives, and
            // with the error code (or -999) on error.
            LoginTracker.getInstance().trackResult(fragmentActivity, 2);
            JSONObject uiConfig = new JSONObject();
            // JSONObject.put declares JSONException. If it ever throws, the trace is printed and
            // the config is used without the flag.
            try {
                uiConfig.put("ignoreFaceGuide", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final YodaVerifyHandler yodaVerifyHandler = new YodaVerifyHandler(fragmentActivity);
            YodaUIConfig yodaUIConfig = YodaUIConfig.newInstance().setUIConfig(uiConfig).setToolbarTitle(activity.getResources().getString(R.string.passport_confirm_title));
            int tmpStyle = YodaThemeUtils.getYodaStyle(fragmentActivity, 2);
            // On -1 no theme is set, so the verifier keeps its own default.
            if (tmpStyle != -1) {
                yodaUIConfig.setTheme(tmpStyle);
            }
            yodaVerifyHandler.setConfig(yodaUIConfig);
            YodaResponseListener listener = new YodaResponseListener() {
                @Override
                public final void onYodaResponse(String requestCode, String data) {
                    LoginTracker.getInstance().trackResult(fragmentActivity, 1);
                    // An empty data string is still passed on to faceLogin; it only changes what
                    // FaceVerifyReporter records.
                    if (!TextUtils.isEmpty(data)) {
                        FaceVerifyReporter.report();
                    } else {
                        FaceVerifyReporter.report(-999, "人脸验证无responseCode", "face_verification_no_response_code");
                    }
                    // faceLogin receives the apply ticket first, then this listener's requestCode
                    // as its name and data as its ticket.
                    OtherTypeLoginJsHandler.this.faceLogin(result.ticket, requestCode, data, sceneInfo);
                }

                @Override
                public final void onCancel(String requestCode) {
                    FaceVerifyReporter.report(0, "人脸验证取消", "face_verification_cancel");
                    // A cancel reaches the page as code 0, distinct from the -999 used when the
                    // error object is missing.
                    OtherTypeLoginJsHandler.this.baseCallbackError(0, "人脸验证取消");
                    ErrorCodes.recordMessage("人脸验证取消");
                }

                @Override
                public final void onError(String name, com.meituan.android.yoda.retrofit.Error error) {
                    // Example: a null error gives code -999 with the failure message. That pair is
                    // tracked, reported, sent to the page, and recorded as the message followed by
                    // -999.
                    int errorCode;
                    String errorMessage;
                    if (error != null) {
                        errorCode = error.code;
                    } else {
                        errorCode = -999;
                    }
                    if (error != null) {
                        errorMessage = error.message;
                    } else {
                        errorMessage = "人脸验证失败";
                    }
                    LoginTracker.getInstance().trackResult(fragmentActivity, errorCode);
                    FaceVerifyReporter.report(errorCode, errorMessage, "face_verification_failed");
                    OtherTypeLoginJsHandler.this.baseCallbackError(errorCode, errorMessage);
                    ErrorCodes.recordMessage("人脸验证失败" + errorCode);
                }
            };
            // The verification is keyed by the apply result's requestCode. The apply ticket stays
            // in result until the listener passes it to faceLogin.
            yodaVerifyHandler.verify(result.requestCode, listener);
        }
    }

    /**
     * Completes face login. Success and empty responses are tracked with 1 and -999 respectively,
     * in both reportLoginResult and trackLoginEvent.
     */
    private void faceLogin(String applyResultTicket, String name, String ticket, final SceneInfo sceneInfo) {
        Object[] objArr = {applyResultTicket, name, ticket, sceneInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7875195)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7875195);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseLoginParams baseLoginParams = new BaseLoginParams();
            // The request carries the apply ticket plus the verification's request code and
            // response data, taking the unionId from the same source as the apply call.
            Call<User> call = ApiServiceFactory.getApi().faceLogin(baseLoginParams.buildParams(), applyResultTicket, name, ticket, ApiServiceFactory.getUnionId());
            RequestCall.<User>newInstance().setCall(call).setFragmentManager(activity.getSupportFragmentManager()).setCallback(new PassportVerifyCallback<User>(activity, sceneInfo) {
                @Override
                public final void onVerifySuccess(Call<User> call, Response<User> response) {
                    // Only a non-null body reaches loginSuccess. Here the empty-response error is
                    // recorded by LoginReporter, where the apply step used ApiReporter.
                    if (response == null || !response.isSuccessful() || response.body() == null) {
                        LoginTracker.getInstance().reportLoginResult(activity, -999, "face_login", "login");
                        LoginTracker.getInstance().trackLoginEvent(activity, "face_login", "login", -999);
                        ApiException apiException = ApiExceptions.emptyResponseError();
                        LoginReporter.report(apiException);
                        OtherTypeLoginJsHandler.this.callbackError(apiException);
                        return;
                    }
                    LoginTracker.getInstance().reportLoginResult(activity, 1, "face_login", "login");
                    LoginTracker.getInstance().trackLoginEvent(activity, "face_login", "login", 1);
                    LoginReporter.report();
                    OtherTypeLoginJsHandler.this.loginSuccess(response.body());
                }

                @Override
                public final void onVerifyResult(ApiException e, String code, String sessionId, String action) {
                    // error 101157 continues through ticket login
                    if (e.code == 101157) {
                        // TicketLoginHandler receives action, code and sessionId in that order and
                        // answers through ticketLoginCallback. For any other code this method
                        // sends nothing to the page.
                        new TicketLoginHandler(getActivity(), OtherTypeLoginJsHandler.this.ticketLoginCallback).handle(action, code, sessionId);
                    }
                }

                @Override
                public final void onYodaError(ApiException e, String name, com.meituan.android.yoda.retrofit.Error error) {
                    super.onYodaError(e, name, error);
                    int i = -999;
                    OtherTypeLoginJsHandler otherTypeLoginJsHandler = OtherTypeLoginJsHandler.this;
                    if (error != null) {
                        i = error.code;
                    }
                    otherTypeLoginJsHandler.baseCallbackError(i, error == null ? "unKnow_exception" : error.message);
                }

                @Override
                public final void onBeforeVerify(ApiException e) {
                    super.onBeforeVerify(e);
                    ApiException cancelError = ApiExceptions.cancelError(e);
                    OtherTypeLoginJsHandler.this.callbackError(cancelError);
                }

                @Override
                public final void showErrorToast(Call<User> call, ApiException e) {
                    // Same handling as in the apply step, except that LoginReporter records e.
                    OtherTypeLoginJsHandler.this.callbackError(e);
                    ToastUtils.showToast(null, activity, e.getMessage());
                    LoginReporter.report(e);
                }

                @Override
                public final void onApiError(Call<User> call, ApiException e) {
                    int errorCode = e.code;
                    LoginTracker.getInstance().reportLoginResult(activity, errorCode, "face_login", "login");
                    // 101157 is recorded in trackLoginEvent as 1, the same value as a success, because
                    // that flow goes on through ticket login. reportLoginResult above still gets the raw
                    // code.
                    int result = 1;
                    if (errorCode != 101157) {
                        result = errorCode;
                    }
                    LoginTracker.getInstance().trackLoginEvent(activity, "face_login", "login", result);
                    super.onApiError(call, e);
                }
            }).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2282743)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2282743);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled here; other codes reach only the superclass. The
        // activity returns RESULT_OK with VALUE_SHOULD_CLOSE_LOGIN_ACTIVITY under
        // KEY_NEXT_FOR_WHAT.
        if (requestCode == 10001) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent passportLoginActivityResult = new Intent();
                passportLoginActivityResult.putExtra(KEY_NEXT_FOR_WHAT, VALUE_SHOULD_CLOSE_LOGIN_ACTIVITY);
                activity.setResult(Activity.RESULT_OK, passportLoginActivityResult);
                // The shared token is cleared before the activity finishes, so a later face login
                // starts with an empty token.
                OtherLoginState.getInstance().clear();
                activity.finish();
            }
        }
    }

    /**
     * Called both from faceLogin's success path and from ticketLoginCallback. It does nothing if
     * the activity has already been collected.
     */
    private void loginSuccess(User data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 121653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 121653);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The tracker is reset with a null track call on both the success path and the error
            // path, before the page is answered.
            LoginTracker.getInstance().track((String) null);
            // The page's success callback carries no data. The user's ticket and a closekey of
            // loginSuccess are passed as parameters of the follow-up page that opens afterwards.
            LoginUtils.login(data, activity, 800, 800, false);
            Map<String, String> params = new HashMap<>();
            params.put("ticket", data.ticket);
            params.put("closekey", "loginSuccess");
            jsCallback();
            Utils.openUrl(activity, "https://account.example/user/other-login", params);
        }
    }

    private void callbackError(ApiException e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7103726)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7103726);
            return;
        }
        // Every ApiException sent to the page in this class passes through here with its code and
        // message unchanged.
        baseCallbackError(e.code, e.getMessage());
    }

    private void baseCallbackError(int errorCode, String errorMessage) {
        Object[] objArr = {Integer.valueOf(errorCode), errorMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 185322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 185322);
            return;
        }
        LoginTracker.getInstance().track((String) null);
        // Examples of codes the page receives from this class: -999 for a missing context or an
        // unknown failure, -2 for an unknown loginType, and 0 for a cancelled verification.
        jsCallbackError(new KNBJsErrorInfo(errorCode, errorMessage));
    }

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12412979)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12412979);
        }
        return "SdbPPNg/sTubrRJEBv2Xq17JBcrI2kWtg/xJ5Wqw9i5p+ppXRSCLWOYvP4DQB8VdM50z0SYNZWqibF2+LU1tpw==";
    }
}
