/*
 * Runs the bind-mobile login. execute builds a resume chain of five handlers, wraps
 * bindMobileLogin in the pre-login combiner, and hands both to a TaskChain that reports the User
 * to the callback. mobile and code should be set before execute, because both are passed into the
 * handlers. When the retry-dialog handler asks for a retry, retry turns each confirm value into
 * confirmCode. That method stores the value on the request as the "confirm" param and resends the
 * login with it instead of 0. The static helpers let the Func classes reach the private methods.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.ActionHandler;
import com.meituan.passport.handler.resume.BindCheckHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.RetryDialogHandler;
import com.meituan.passport.handler.resume.SecondaryCheckResumeHandler;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class BindMobileTask extends BasePresenter<LoginRequest, User> implements RetryDialogHandler.RetryAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This value is handed unchanged to every handler built in execute and to buildChainWithText.
     */
    public String code;
    /**
     * This is kept apart from the request's own mobile param. ActionHandler gets both, and
     * LoginResumeHandler gets the request's number alongside this value.
     */
    public String mobile;

    public final void setMobile(String str) {
        this.mobile = str;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same redirect guard as the other methods. A registered replacement runs instead of
        // the body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1564612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1564612);
            return;
        }
        FragmentActivity activity = getActivity();
        Callback2<User> callback = getCallback();
        // Without an activity or a request, nothing is sent and the callback is never called.
        if (activity != null && this.request != null) {
            // The handlers are added in this order and the built chain keeps it.
            // LoginResumeHandler reads the request's mobile number through getValue, so
            // request.mobile must be set before this point.
            ResumableHandler resumableHandler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create().add(new ActionHandler(activity, getCallback(), getSecondCallback(), ((LoginRequest) this.request).mobile, this.mobile, this.code, this.request.getTag())).add(new LoginResumeHandler(activity, ((LoginRequest) this.request).mobile.getValue().number, 700, this.mobile, this.code, this.request.getTag())).add(new RetryDialogHandler(activity, this, this.code, this.request.getTag())).add(new SecondaryCheckResumeHandler(activity, this.code, callback, this.request.getTag())).add(new BindCheckHandler(activity, getCallback(), getSecondCallback(), this.code, false, this.request.getTag())).build();
            // The combiner calls BindMobileCallFunc with two strings, and these become the last
            // two arguments of bindmobilelogin.
            Observable combinePrelogin = ReactiveUtils.combinePrelogin(new BindMobileCallFunc(this));
            // The resume chain is registered before the chain from buildChainWithText. The User
            // result goes to the callback read above.
            TaskChain.create().handler(resumableHandler).handler(buildChainWithText(activity, 300, this.code)).fragmentManager(activity.getSupportFragmentManager()).observable(combinePrelogin).resultCallback(callback).start();
        }
    }

    public static Observable bindMobileLoginStatic(BindMobileTask bindMobileTask, String str, String str2) {
        return bindMobileTask.bindMobileLogin(str, str2);
    }

    private Observable bindMobileLogin(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12449828)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12449828);
        }
        // The first attempt is sent with 0 in the confirm slot; compare bindMobileLoginWithCode,
        // which puts num there.
        return ApiServiceFactory.getApi().bindmobilelogin(((LoginRequest) this.request).buildParams(), 1, 0, str, str2);
    }

    @Override
    public final Observable<User> retry(Observable<Integer> observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13929819)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13929819);
        }
        // switchMap drops an in-flight login when a newer confirm value arrives, so only the
        // latest confirmation's response goes on.
        return observable.switchMap(new BindMobileConfirmFunc(this));
    }

    public static Observable confirmCodeStatic(BindMobileTask bindMobileTask, Integer num) {
        return bindMobileTask.confirmCode(num);
    }

    private Observable confirmCode(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13722691)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13722691);
        }
        ((LoginRequest) this.request).addParam("confirm", ParamEncoder.of(Integer.toString(num.intValue())));
        // The request goes through the combiner again, so the resent login also gets fresh
        // strings.
        return ReactiveUtils.combinePrelogin(new BindMobileCodeCallFunc(this, num));
    }

    public static Observable bindMobileLoginWithCodeStatic(BindMobileTask bindMobileTask, Integer num, String str, String str2) {
        return bindMobileTask.bindMobileLoginWithCode(num, str, str2);
    }

    private Observable bindMobileLoginWithCode(Integer num, String str, String str2) {
        Object[] objArr = {num, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5576483)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5576483);
        }
        // This is the same call as bindMobileLogin, but it carries num where that call passes 0.
        return ApiServiceFactory.getApi().bindmobilelogin(((LoginRequest) this.request).buildParams(), 1, num, str, str2);
    }
}
