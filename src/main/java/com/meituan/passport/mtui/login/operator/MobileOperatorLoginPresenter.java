/*
 * Drives sign-in through the handset's mobile operator. start() reads a cached value and shows it
 * on the view. login() asks OperatorLoginHelper for an access token and unique id, then sends
 * them, encrypted, through a passport login service chosen by operator type. A 101050 error
 * carrying data opens a register dialog, and register(ticket) then sends the encrypted ticket to a
 * register service. State shared across calls is fragment (cleared in detach), accountToken and
 * registerOperatorType (read once in the constructor) and operatorType (set by start); every
 * method first offers the call to PatchProxy and skips its own body when PatchProxy.isSupport is
 * true.
 */
package com.meituan.passport.mtui.login.operator;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.app.AppContextHolder;
import com.meituan.passport.DebugFlags;
import com.meituan.passport.GsonProvider;
import com.meituan.passport.LoginManager;
import com.meituan.passport.api.ApiType;
import com.meituan.passport.api.PassportRequest;
import com.meituan.passport.callback.ApiErrorCallback;
import com.meituan.passport.crypto.Encryptor;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.handler.ExceptionHandlerRegistry;
import com.meituan.passport.exception.handler.impl.OperatorLoginExceptionHandler;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.face.ViewContainerFactory;
import com.meituan.passport.mtui.login.OperatorMobileCache;
import com.meituan.passport.pojo.request.OperatorLoginParams;
import com.meituan.passport.pojo.request.OperatorRegisterParams;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.provider.AvatarLoaderProvider;
import com.meituan.passport.provider.OperatorLoginHelper;
import com.meituan.passport.util.Analytics;
import com.meituan.passport.util.LoginStateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the operator login screen; it never touches widgets itself, and every UI change
 * goes through the attached LoginView via runOnView or postOnView.
 */
public final class MobileOperatorLoginPresenter extends BasePresenter<MobileOperatorLoginContract.LoginView> implements MobileOperatorLoginContract.Presenter {
    /**
     * Static redirect handed to every PatchProxy check in this class; while it lets isSupport
     * return false, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host fragment used for requests, analytics and the view container; detach() sets it to null,
     * so later callbacks can see null here.
     */
    public Fragment fragment;
    /**
     * Holds whatever OperatorMobileCache.getMobile() returned in start(); it is shown as the phone
     * and reused as the fallback mobile for the register dialog.
     */
    public String operatorType;
    /**
     * Token of the operator account known at construction, or null when AvatarLoaderProvider had
     * none; it is encrypted into every login request.
     */
    public String accountToken;
    /**
     * Operator type read once at construction and used only by register(); it stays "" when no
     * operator account existed.
     */
    public String registerOperatorType;
    /**
     * Application context, used for the cache, the login helper and string resources, so none of
     * them hold the fragment's activity.
     */
    public Context context;

    /**
     * Captures the operator account's token and type at construction, so later changes in
     * AvatarLoaderProvider do not reach register(), although login() reads the type again.
     */
    public MobileOperatorLoginPresenter(Fragment fragment, MobileOperatorLoginContract.LoginView view) {
        super(view);
        Object[] args = {fragment, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support, the whole call is handed to accessDispatch and none of
        // the fields below are set.
        if (PatchProxy.isSupport(args, this, redirect, false, "e3707c91b572abeddff3d4801c69c9bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e3707c91b572abeddff3d4801c69c9bd");
            return;
        }
        // The empty default makes register() match neither "1" nor "0" and return without sending
        // anything when no operator account existed.
        this.registerOperatorType = "";
        this.fragment = fragment;
        this.context = AppContextHolder.getContext();
        // getOperatorAccount() is called up to three times here, and the null check only guards
        // the first call.
        if (AvatarLoaderProvider.getInstance().getOperatorAccount() != null) {
            this.accountToken = AvatarLoaderProvider.getInstance().getOperatorAccount().getToken();
            this.registerOperatorType = AvatarLoaderProvider.getInstance().getOperatorAccount().getOperatorType();
        }
    }

    /**
     * Loads the cached value into operatorType before showing it; loginWithOperatorToken's
     * register fallback reads that field, so start() should run before a 101050 error can arrive.
     */
    @Override
    public final void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7efa4307f197e55c32b1501bed2915ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7efa4307f197e55c32b1501bed2915ac");
            return;
        }
        // The cache is keyed by the application context, so every presenter instance sees the same
        // stored value.
        this.operatorType = OperatorMobileCache.getInstance(this.context).getMobile();
        postShowPhone(this.operatorType);
    }

    /**
     * The view is checked when the task is scheduled; showPhone then reads getAttachedView() again
     * when the task runs.
     */
    private void postShowPhone(String phone) {
        Object[] args = {phone};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fb7134e1768c73a9d3caa66d77c1cc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fb7134e1768c73a9d3caa66d77c1cc1a");
        } else if (getAttachedView() != null) {
            // The lambda captures phone, so the value shown is the one passed in, even if
            // operatorType changes before the task runs.
            runOnView(() -> showPhone(phone));
        }
    }

    /**
     * Called from the runOnView task; it passes the value straight to the attached view with no
     * null check of its own.
     */
    public final void showPhone(String phone) {
        Object[] args = {phone};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2314e833f24915d8999bfb37ef6b65ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2314e833f24915d8999bfb37ef6b65ab");
        } else {
            getAttachedView().showPhone(phone);
        }
    }

    /**
     * Shows loading, then starts the operator login; the outcome arrives in the callback's
     * onSuccess or onFail, which both hide loading first.
     */
    @Override
    public final void login() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fd1cc3602da206a48029505b87a42799", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fd1cc3602da206a48029505b87a42799");
            return;
        }
        OperatorLoginHelper loginHelper = OperatorLoginHelper.getInstance(this.context);
        // The operator type is read now and captured by the callback, so the service chosen after
        // success and the analytics field both use the type current when login began.
        final String currentOperatorType = AvatarLoaderProvider.getInstance().getOperatorAccount() != null ? AvatarLoaderProvider.getInstance().getOperatorAccount().getOperatorType() : null;
        // Scheduled before loginHelper.login, so the loading UI is queued ahead of any result the
        // helper reports.
        postShowLoading();
        // The callback is anonymous and keeps its own PatchProxy redirect, timer and weak fragment
        // reference for reporting.
        loginHelper.login(new OperatorLoginHelper.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Weak reference taken when the callback is built; the report methods skip logging
            // once the fragment has been collected.
            public WeakReference<Fragment> fragmentRef;
            // Start of the operator request in milliseconds; for example, created at 1000 and
            // finished at 2200, the reports log time 1200.
            public long startTime;

            {
                // The instance initializer runs as the callback is constructed, right before
                // loginHelper.login receives it, so the timer covers the helper's whole request.
                this.startTime = System.currentTimeMillis();
                this.fragmentRef = new WeakReference<>(MobileOperatorLoginPresenter.this.fragment);
            }

            // On success the order is: hide loading, send the passport request with the operator's
            // token and id, then log the success event.
            @Override
            public final void onSuccess(OperatorLoginHelper.Result result) {
                Object[] innerArgs = {result};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "49eaedb08ac69b3de108e9abd1295127", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "49eaedb08ac69b3de108e9abd1295127");
                    return;
                }
                if (DebugFlags.isDebug()) {
                    System.out.println("MobileOperatorFragment:triggerLogin:onSuccess[" + result + "]");
                }
                // Loading is hidden before the passport request starts; any later progress is
                // shown through the request's own view container.
                MobileOperatorLoginPresenter.this.postHideLoadingOnSuccess();
                // Passes the operator type captured in login(), not registerOperatorType, so login
                // and register can target different operator types.
                MobileOperatorLoginPresenter.this.loginWithOperatorToken(result.accessToken, result.uniqueId, currentOperatorType);
                reportSuccess();
            }

            // Logs elapsed time, result 1, a localized success label and the operator type, but
            // only while the fragment is still reachable.
            private void reportSuccess() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "d432e00a405e6c00c46eee832ec46341", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "d432e00a405e6c00c46eee832ec46341");
                    return;
                }
                Map<String, Object> hashMap = new HashMap<>();
                // Elapsed milliseconds since the callback was built, boxed into the event map.
                hashMap.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
                hashMap.put("result", 1);
                hashMap.put("status", MobileOperatorLoginPresenter.this.context.getResources().getString(R.string.passport_return_success));
                hashMap.put("operator_type", currentOperatorType);
                // The weak reference can be cleared at this point; in that case no event is sent.
                Fragment fragment = this.fragmentRef.get();
                if (fragment != null) {
                    Analytics.logEvent(fragment, "b_0d3ud55g", "c_lfb1eao8", hashMap);
                }
            }

            // On failure the order is: hide loading, log a failure event, show an error, report to
            // the operator exception handler, then log the timed failure event.
            @Override
            public final void onFail(int code, String errorMessage) {
                Object[] innerArgs = {Integer.valueOf(code), errorMessage};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "8c9c9c8794cc1708bfd09c9ab6c3ba8f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "8c9c9c8794cc1708bfd09c9ab6c3ba8f");
                    return;
                }
                if (DebugFlags.isDebug()) {
                    System.out.println("MobileOperatorFragment:triggerLogin:onFail[code:" + code + ":errorMsg:" + errorMessage + "]");
                }
                MobileOperatorLoginPresenter.this.postHideLoadingOnFailure();
                // Logged with the presenter's current fragment, unlike reportFailure, which uses
                // the weak reference.
                Analytics.logEvent(MobileOperatorLoginPresenter.this.fragment, "b_w6b4hfry", "c_gdkxlx2v");
                // 102101 is shown as an I/O error tip
                if (code == 102101) {
                    MobileOperatorLoginPresenter.this.postShowError(R.string.passport_tips_io_error);
                } else {
                    MobileOperatorLoginPresenter.this.postShowError(errorMessage, code);
                }
                ((OperatorLoginExceptionHandler) ExceptionHandlerRegistry.getInstance().getHandler("chinamobile_login")).report(code, errorMessage);
                // The handler is looked up under the "chinamobile_login" key and cast to
                // OperatorLoginExceptionHandler before report is called with the code and message.
                reportFailure();
            }

            // Same event as reportSuccess, but with result 0 and the failure label, so success and
            // failure share one event id and differ by these fields.
            private void reportFailure() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "70820d16b3139d059b28cfb33105100a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "70820d16b3139d059b28cfb33105100a");
                    return;
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
                hashMap.put("result", 0);
                hashMap.put("status", MobileOperatorLoginPresenter.this.context.getResources().getString(R.string.passport_return_fail));
                hashMap.put("operator_type", currentOperatorType);
                Fragment fragment = this.fragmentRef.get();
                if (fragment != null) {
                    Analytics.logEvent(fragment, "b_0d3ud55g", "c_lfb1eao8", hashMap);
                }
            }
        });
    }

    /**
     * Exchanges the operator's access token and unique id for a passport login; success goes to
     * LoginSuccessCallback, and errors either show a message or open the register dialog.
     */
    private void loginWithOperatorToken(String accessToken, String uniqueId, String loginOperatorType) {
        Object[] args = {accessToken, uniqueId, loginOperatorType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c6b0fa31b12d69f522fe22fad89988dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c6b0fa31b12d69f522fe22fad89988dd");
            return;
        }
        PassportRequest request = null;
        // Type "1" selects the mobile login service and "0" the telecom one; null or any other
        // value leaves request null.
        if (TextUtils.equals(loginOperatorType, "1")) {
            request = (PassportRequest) LoginManager.getInstance().getService(ApiType.TYPE_MOBILE_LOGIN);
        } else if (TextUtils.equals(loginOperatorType, "0")) {
            request = (PassportRequest) LoginManager.getInstance().getService(ApiType.TYPE_TELECOM_LOGIN);
        }
        // Without a matching service nothing is sent and the view gets no error, since loading was
        // already hidden in onSuccess.
        if (request == null) {
            return;
        }
        OperatorLoginParams params = new OperatorLoginParams();
        // All three values are passed through Encryptor.encrypt before they reach the params;
        // accountToken comes from the constructor's account snapshot.
        params.accessToken = Encryptor.encrypt(accessToken);
        params.uniqueId = Encryptor.encrypt(uniqueId);
        params.accountToken = Encryptor.encrypt(this.accountToken);
        request.setParams(params);
        request.setFragment(this.fragment);
        // The success callback receives the fragment as it is when the request is built.
        request.setSuccessCallback(new LoginSuccessCallback(this.fragment));
        // Error routing by code: 101050 with non-empty data opens the register dialog, 2 only logs
        // an analytics event, and every other non-null exception shows the error and notifies
        // LoginStateManager.
        request.setErrorCallback(new ApiErrorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onError(ApiException apiException, boolean handled) {
                Object[] innerArgs = {apiException, Byte.valueOf(handled ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "b8fb250c4bffaeee50947363659db41f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "b8fb250c4bffaeee50947363659db41f")).booleanValue();
                }
                // The first branch is skipped for 101050 unless data is non-empty; 101050 with
                // empty data falls through to the generic error path below.
                if (apiException == null || apiException.code != 101050 || TextUtils.isEmpty(apiException.data)) {
                    // A null exception passes both tests and does nothing at all, so the callback
                    // simply returns false.
                    if (apiException == null || apiException.code != 2) {
                        if (apiException != null) {
                            if (DebugFlags.isDebug()) {
                                System.out.println("MobileOperatorFragment:triggerLoginWithMeituan:failed" + apiException);
                            }
                            MobileOperatorLoginPresenter.this.postShowError(apiException.getMessage(), apiException.code);
                            Fragment currentFragment = MobileOperatorLoginPresenter.this.fragment;
                            // LoginStateManager gets the fragment's activity when the fragment is
                            // still set, otherwise null, together with the error code.
                            LoginStateManager.getInstance().onLoginFailed(currentFragment != null ? currentFragment.getActivity() : null, apiException.code);
                            // Codes 401 to 405 inclusive are left out of the exception report: 403
                            // is not reported, while 400 and 406 are.
                            if (apiException.code < 401 || apiException.code > 405) {
                                ((OperatorLoginExceptionHandler) ExceptionHandlerRegistry.getInstance().getHandler("chinamobile_login")).report(apiException);
                            }
                        }
                    } else {
                        // For code 2 only this event is logged; no error is shown and
                        // LoginStateManager is not told.
                        Analytics.logEvent(MobileOperatorLoginPresenter.this.fragment, "b_w6b4hfry", "c_gdkxlx2v");
                    }
                } else {
                    // 101050 carries delayed-registration data for the register dialog
                    String data = apiException.data;
                    try {
                        // Gson maps the JSON fields ticket and mobile, and mobile's countryCode
                        // and userMobile, onto the nested classes below by field name.
                        DelayRegisterData delayRegisterData = GsonProvider.getInstance().getGson().fromJson(data, DelayRegisterData.class);
                        String mobilePhone = null;
                        String countryCode = null;
                        // The server's country code is kept only when it comes with a non-empty
                        // userMobile; otherwise countryCode stays null.
                        if (delayRegisterData.mobile != null && !TextUtils.isEmpty(delayRegisterData.mobile.userMobile)) {
                            String returnedCountryCode = delayRegisterData.mobile.countryCode;
                            mobilePhone = delayRegisterData.mobile.userMobile;
                            countryCode = returnedCountryCode;
                        }
                        // When the server gave no mobile, the value cached in start() is offered
                        // instead, which is null if start() never ran.
                        if (TextUtils.isEmpty(mobilePhone)) {
                            mobilePhone = MobileOperatorLoginPresenter.this.operatorType;
                        }
                        // Default used when countryCode is null or not numeric: "852" gives 852,
                        // while null or "abc" makes Integer.valueOf throw, which is caught, and 86
                        // stays.
                        int countryCodeValue = 86;
                        try {
                            countryCodeValue = Integer.valueOf(countryCode);
                        } catch (Exception ignored) {
                        }
                        if (DebugFlags.isDebug()) {
                            System.out.println("MobileOperatorFragment:triggerLoginWithMeituan:failed[countryCodeIntValue:" + countryCodeValue + ";mobilePhone:" + mobilePhone + "]");
                        }
                        // The ticket from the response is what the dialog later hands to
                        // register(ticket).
                        MobileOperatorLoginPresenter.this.postShowRegisterDialog(countryCodeValue, mobilePhone, delayRegisterData.ticket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every branch of this callback returns false, including the register-dialog and
                // code-2 paths.
                return false;
            }
        });
        // With no fragment or fragment view, null is passed to ViewContainerFactory.create.
        request.setContainer(ViewContainerFactory.create(this.fragment != null ? this.fragment.getView() : null));
        request.send();
    }

    /**
     * Sends the ticket from the register dialog to the register service matching
     * registerOperatorType; success goes to RegisterSuccessCallback.
     */
    @Override
    public final void register(String ticket) {
        Object[] args = {ticket};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ed7cc81c8dfba6b741499b667f64ed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3ed7cc81c8dfba6b741499b667f64ed7");
            return;
        }
        PassportRequest request = null;
        // As in login, "1" selects the mobile service and "0" the telecom one; the default "" set
        // in the constructor matches neither.
        if (TextUtils.equals(this.registerOperatorType, "1")) {
            request = (PassportRequest) LoginManager.getInstance().getService(ApiType.TYPE_MOBILE_REGISTER);
        } else if (TextUtils.equals(this.registerOperatorType, "0")) {
            request = (PassportRequest) LoginManager.getInstance().getService(ApiType.TYPE_TELECOM_REGISTER);
        }
        // Returns silently when there is no matching service, so the dialog's action then has no
        // visible effect.
        if (request == null) {
            return;
        }
        OperatorRegisterParams params = new OperatorRegisterParams();
        // Only the ticket is sent, encrypted; accountToken is not part of the register params.
        params.ticket = Encryptor.encrypt(ticket);
        request.setParams(params);
        request.setFragment(this.fragment);
        request.setSuccessCallback(new RegisterSuccessCallback(this.fragment));
        request.setErrorCallback(new ApiErrorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Every register error is treated the same: log one event, tell LoginStateManager when
            // an exception exists, and return true.
            @Override
            public final boolean onError(ApiException apiException, boolean handled) {
                Object[] innerArgs = {apiException, Byte.valueOf(handled ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "a0c841b746d088fce2426c3431dfa93f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "a0c841b746d088fce2426c3431dfa93f")).booleanValue();
                }
                // The event is logged even when apiException is null.
                Analytics.logEvent(MobileOperatorLoginPresenter.this.fragment, "b_nudxypsi", "c_gdkxlx2v");
                if (apiException != null) {
                    Fragment currentFragment = MobileOperatorLoginPresenter.this.fragment;
                    LoginStateManager.getInstance().onRegisterFailed(currentFragment != null ? currentFragment.getActivity() : null, apiException.code);
                }
                // Unlike the login error callback, this one returns true in every case.
                return true;
            }
        });
        request.setContainer(ViewContainerFactory.create(this.fragment != null ? this.fragment.getView() : null));
        request.send();
    }

    /**
     * Resource-id variant used for the 102101 case in onFail; it schedules showError(int) only
     * while a view is attached.
     */
    private void postShowError(int messageRes) {
        Object[] args = {Integer.valueOf(messageRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8062b49272efeb5b22eb220adfe32fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8062b49272efeb5b22eb220adfe32fa2");
        } else if (getAttachedView() != null) {
            runOnView(() -> showError(messageRes));
        }
    }

    /**
     * Runs on the view task and reads getAttachedView() without a null check.
     */
    public final void showError(int messageRes) {
        Object[] args = {Integer.valueOf(messageRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f33e0ad1897cb084b2be2c14aa42616b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f33e0ad1897cb084b2be2c14aa42616b");
        } else {
            getAttachedView().showError(messageRes);
        }
    }

    /**
     * Message-and-code variant used for operator failures and passport login errors alike.
     */
    private void postShowError(String message, int code) {
        Object[] args = {message, Integer.valueOf(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3e1310c97b077b723be99619810d79d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3e1310c97b077b723be99619810d79d9");
        } else if (getAttachedView() != null) {
            runOnView(() -> showError(message, code));
        }
    }

    public final void showError(String message, int code) {
        Object[] args = {message, Integer.valueOf(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "750ba2c3b8a2aeb356753f8403b033c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "750ba2c3b8a2aeb356753f8403b033c0");
        } else {
            getAttachedView().showError(message, code);
        }
    }

    /**
     * Schedules the register dialog with the parsed country code, chosen mobile and ticket, but
     * only when a view is attached.
     */
    private void postShowRegisterDialog(int countryCode, String mobilePhone, String ticket) {
        Object[] args = {Integer.valueOf(countryCode), mobilePhone, ticket};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "95d765913b5b4ad6e508e42fdaa05bb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "95d765913b5b4ad6e508e42fdaa05bb0");
        } else if (getAttachedView() != null) {
            runOnView(() -> showRegisterDialog(countryCode, mobilePhone, ticket));
        }
    }

    public final void showRegisterDialog(int countryCode, String mobilePhone, String ticket) {
        Object[] args = {Integer.valueOf(countryCode), mobilePhone, ticket};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ed377feab6b6ee6d68cc84d7513531bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ed377feab6b6ee6d68cc84d7513531bb");
        } else {
            getAttachedView().showRegisterDialog(countryCode, mobilePhone, ticket);
        }
    }

    /**
     * Called once per login() before the operator helper starts.
     */
    private void postShowLoading() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "09429f3307ea93cdbabe21c5ffa0c299", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "09429f3307ea93cdbabe21c5ffa0c299");
        } else if (getAttachedView() != null) {
            runOnView(() -> showLoading());
        }
    }

    public final void showLoading() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1f9da75f74de7308f99bc1d43ea9e9a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1f9da75f74de7308f99bc1d43ea9e9a4");
        } else {
            getAttachedView().showLoading();
        }
    }

    /**
     * Hides loading through runOnView on the success path, before the passport request is built.
     */
    private void postHideLoadingOnSuccess() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6300fb57402a20dd39695d2b20a6ac87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6300fb57402a20dd39695d2b20a6ac87");
        } else if (getAttachedView() != null) {
            runOnView(() -> hideLoadingOnSuccess());
        }
    }

    public final void hideLoadingOnSuccess() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d630b6268f0704c69c16105566e4f813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d630b6268f0704c69c16105566e4f813");
        } else {
            getAttachedView().hideLoading();
        }
    }

    /**
     * The failure path schedules through postOnView, while every other post helper here uses
     * runOnView.
     */
    private void postHideLoadingOnFailure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "adadd3c9bd135fd985d5a4610d923c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "adadd3c9bd135fd985d5a4610d923c6c");
        } else if (getAttachedView() != null) {
            // The lambda calls hideLoadingOnFailure, which calls the same view method hideLoading
            // as the success path.
            postOnView(() -> hideLoadingOnFailure());
        }
    }

    public final void hideLoadingOnFailure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9c0574c38f169736eb5c7cb43bffab3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9c0574c38f169736eb5c7cb43bffab3e");
        } else {
            getAttachedView().hideLoading();
        }
    }

    /**
     * Detaches the view through the base class, then drops the fragment so this presenter stops
     * referring to it.
     */
    @Override
    public final void detach() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1f56ac7b97f925023278657136463f47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1f56ac7b97f925023278657136463f47");
            return;
        }
        // super.detach() runs first; the post helpers test getAttachedView(), which decides
        // whether later UI tasks are scheduled.
        super.detach();
        // After this, requests and analytics calls made by pending callbacks receive a null
        // fragment.
        this.fragment = null;
    }

    /**
     * Target type for parsing a 101050 error's data: a registration ticket plus optional mobile
     * details.
     */
    static class DelayRegisterData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String ticket;
        public MobileInfo mobile;

        /**
         * Nested mobile details; only a non-empty userMobile makes countryCode count.
         */
        static class MobileInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String countryCode;
            public String userMobile;

            public MobileInfo() {
            }
        }

        public DelayRegisterData() {
        }
    }
}
