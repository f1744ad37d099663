/*
 * Performs a verify login. execute wraps verifyLogin2 in the pre-login combiner and runs it
 * through a TaskChain with the handler chain from buildChain, sending the resulting User to
 * getCallback. The request's ticket, requestCode and responseCode must all be set, because
 * verifyLogin2 reads each through getValue. Without an activity, nothing happens.
 */
package com.meituan.passport.presenter;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.VerifyLoginRequest;
import com.meituan.passport.task.TaskChain;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class VerifyLoginTask extends BasePresenter<VerifyLoginRequest, User> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3286327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3286327);
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        // The combiner calls VerifyLoginCallFunc with two strings, which reach verifyLogin2.
        Observable combinePrelogin = ReactiveUtils.combinePrelogin(new VerifyLoginCallFunc(this));
        TaskChain.create().handler(buildChain(fragmentActivity)).fragmentManager(fragmentActivity.getSupportFragmentManager()).observable(combinePrelogin).callback(getCallback()).start();
    }

    private Observable verifyLogin2(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9997979)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9997979);
        }
        // The three request values are unwrapped with getValue and sent after the encoded params,
        // followed by the first combiner string.
        return ApiServiceFactory.getApi().verifyLogin(this.request.buildParams(), this.request.ticket.getValue(), this.request.requestCode.getValue(), this.request.responseCode.getValue(), str);
    }

    public static Observable callVerifyLogin(VerifyLoginTask verifyLoginTask, String str, String str2) {
        return verifyLoginTask.verifyLogin2(str, str2);
    }
}
