/*
 * Requests an SMS code for a mobile number and starts a verifier once the code arrives. execute
 * first builds a fresh SmsRequest and verifier in prepareRequest. If the activity is live,
 * sendSmsCode then chains three steps: the bind-mobile-code request, a filter and map that pull
 * requestCode out of the YodaResult, and a page-data request for that code. The result goes to
 * callback2, which wraps SmsCodeCallback2 and so reaches onSmsCodeReceived. That method stores the
 * code and action on params, updates a DynamicBindPhoneFragment if one is shown, tracks the login
 * type and starts the verifier, which has this task as its listener.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.afterlogin.SmsCodeResultHandler;
import com.meituan.passport.bindphone.DynamicBindPhoneFragment;
import com.meituan.passport.callback.VerifierFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.resume.recommend.LoginDegradeHandler;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.request.SmsRequest;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class SmsCodeTask extends BasePresenter<MobileParams, SmsResult> implements VerifierFactory.VerifierListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recreated on each execute by prepareRequest and started from onSmsCodeReceived.
     */
    public VerifierFactory.Verifier handler;
    /**
     * Rebuilt on each execute, then completed with requestCode and action when the SMS code
     * arrives. The verifier was handed this same object.
     */
    public SmsRequest params;
    /**
     * Set once in the constructor and reused for every send.
     */
    public Callback2<YodaResult> callback2;

    public SmsCodeTask() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A replacement registered in changeQuickRedirect, when present, runs instead of the body;
        // this guard opens each non-bridge method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15843468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15843468);
            return;
        }
        // SmsCodeCallback2 forwards each result to onSmsCodeReceived, and SmsCodeResultHandler
        // sits in front of it.
        this.callback2 = new SmsCodeResultHandler(new SmsCodeCallback2(this));
    }

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 681438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 681438);
            return;
        }
        FragmentActivity activity = getActivity();
        // This runs before the activity check, so params and the verifier are rebuilt even when
        // nothing is sent.
        prepareRequest();
        // A finishing activity gets no request.
        if (activity != null && !activity.isFinishing()) {
            sendSmsCode(activity);
        }
    }

    // The Yoda result carries a request code, which is then used to load the page data.
    private void sendSmsCode(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13079532)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13079532);
            return;
        }
        SmsRequest smsRequest = this.params;
        ParamEncoder<String> paramEncoder = null;
        if (smsRequest != null) {
            paramEncoder = smsRequest.getExtra("loginType");
        }
        // The login type is read from the extra that prepareRequest copied. A missing params
        // object or extra gives an empty string for buildChainWithText.
        String loginType = paramEncoder != null ? paramEncoder.getValue() : "";
        // SmsCodeCallFunc sends the bind-mobile-code request, and YodaResultCheckFunc drops
        // results without a requestCode key, so those emit nothing further. YodaRequestCodeFunc
        // pulls the value out, and LoginCodeFunc turns it into a page-data request. switchMap
        // drops an older page-data request when a newer code arrives.
        Observable observable = ReactiveUtils.combinePrelogin(new SmsCodeCallFunc(this)).filter(YodaResultCheckFunc.INSTANCE).map(YodaRequestCodeFunc.INSTANCE).switchMap(LoginCodeFunc.INSTANCE);
        // LoginDegradeHandler is registered ahead of the text chain. Results go to callback2, not
        // to getCallback, which gets an SmsResult only through onSuccess.
        TaskChain.create().handler(new LoginDegradeHandler(fragmentActivity)).handler(buildChainWithText(fragmentActivity, 300, loginType)).fragmentManager(fragmentActivity.getSupportFragmentManager()).observable(observable).callback(this.callback2).start();
    }

    public static Boolean checkRequestCode(YodaResult yodaResult) {
        Object[] objArr = {yodaResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14717685)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14717685);
        } else if (yodaResult == null || yodaResult.data == null || !yodaResult.data.containsKey("requestCode")) {
            return Boolean.valueOf(false);
        } else {
            return Boolean.valueOf(true);
        }
    }

    public static Observable loginCodeStatic(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1595435)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1595435);
        }
        // The request code is fixed here. The combiner supplies the two strings, which loginCode
        // passes after it.
        return ReactiveUtils.combinePrelogin(new LoginTypeCallFunc(str));
    }

    public static Observable loginCode(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3362723)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3362723);
        }
        // The first argument is the request code taken from the Yoda result.
        return ApiServiceFactory.getVerifyApi().getPageData(str, str2, str3);
    }

    public static String readRequestCode(YodaResult yodaResult) {
        Object[] objArr = {yodaResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7750403)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7750403);
        }
        // This relies on checkRequestCode having passed. A null result or null data would throw
        // NullPointerException, and a missing key would give null.
        return (String) yodaResult.data.get("requestCode");
    }

    public static Observable bindMobileStatic(SmsCodeTask smsCodeTask, String str, String str2) {
        return smsCodeTask.bindMobileObservable(str, str2);
    }

    public static void onSmsCodeStatic(SmsCodeTask smsCodeTask, SmsRequestCode smsRequestCode) {
        smsCodeTask.onSmsCodeReceived(smsRequestCode);
    }

    private Observable bindMobileObservable(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2060148)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2060148);
        }
        // Parameters come from this.request, the MobileParams, not from params.
        return ApiServiceFactory.getApi().bindMobileLoginCode(this.request.buildParams(), str, str2);
    }

    private void onSmsCodeReceived(SmsRequestCode smsRequestCode) {
        Object[] objArr = {smsRequestCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5329928)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5329928);
            return;
        }
        FragmentActivity activity = getActivity();
        // A null code or a missing activity is ignored and the verifier is not started.
        if (activity != null && smsRequestCode != null) {
            // The value is encoded before it is stored, and the verifier was created with this
            // same params object.
            this.params.requestCode = ParamEncoder.encode(smsRequestCode.value);
            this.params.action = smsRequestCode.action;
            Fragment fragment = getFragment();
            if (fragment instanceof DynamicBindPhoneFragment) {
                ((DynamicBindPhoneFragment) fragment).applyRequestCode(smsRequestCode);
            }
            LoginTracker.getInstance().track(activity, (String) this.params.getExtra("loginType").getValue(), this.params.getTag());
            // Starting the verifier last means it runs after requestCode and action have been set
            // on params.
            this.handler.start();
        }
    }

    private void prepareRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10244372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10244372);
            return;
        }
        // A new SmsRequest each time, so values from an earlier send don't carry over.
        this.params = new SmsRequest();
        this.params.mobile = this.request.mobile;
        // Every send starts as not confirmed.
        this.params.confirmed = ParamEncoder.encode(Boolean.valueOf(false));
        this.params.putExtra("loginType", this.request.getExtra("loginType"));
        this.handler = (VerifierFactory.Verifier) VerifierFactory.create(getActivity(), this.params, 1);
        VerifierFactory.Verifier verifier = this.handler;
        // Only a non-null verifier gets this task as its listener.
        if (verifier != null) {
            verifier.setListener(this);
        }
    }

    @Override
    public final boolean onError(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3553691)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3553691)).booleanValue();
        }
        ErrorListener errorHandler = getErrorHandler();
        // Returns true, meaning handled, when there is no activity, no error listener, or the
        // listener handles the error. It returns false only when a listener exists and declines.
        if (getActivity() == null || errorHandler == null || errorHandler.onError(apiException, false)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onSuccess(SmsResult smsResult) {
        Object[] objArr = {smsResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3051289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3051289);
            return;
        }
        Callback2<SmsResult> callback = getCallback();
        // The result is dropped when the activity or the callback is gone.
        if (getActivity() != null && callback != null) {
            callback.onResult(smsResult);
        }
    }
}
