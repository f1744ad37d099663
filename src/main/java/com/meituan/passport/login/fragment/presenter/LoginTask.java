package com.meituan.passport.login.fragment.presenter;

import androidx.fragment.app.Fragment;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.request.MobileRequest;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.service.RequestCodeCall;

/**
 * The SMS sign-in of the recommend page: asks the account service for a sign-in code for the
 * mobile of its parameters and hands the view the code's request (its action, value and whether it
 * needs confirming), with which the page moves on to the code page.
 */
public class LoginTask implements LoginFragmentContract.LoginPresenter {
    public final Fragment fragment;
    public LoginFragmentContract.LoginView view;
    public MobileParams params;

    public LoginTask(Fragment fragment, LoginFragmentContract.LoginView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public MobileParams getParams() {
        return params;
    }

    public void setParams(MobileParams params) {
        this.params = params;
    }

    @Override
    public void setRequestParams(BaseRequest params) {
        setParams((MobileParams) params);
    }

    @Override
    public void login() {
        execute();
    }

    /** Sends nothing without a mobile. */
    public void execute() {
        if (params == null || !params.isValid()) {
            return;
        }
        Mobile mobile = params.mobile.getValue();
        MobileRequest request = new MobileRequest();
        request.phone = BindClickAction.ofValue(mobile);
        RequestCodeCall call = new RequestCodeCall();
        call.setFragment(fragment);
        call.setParams(request);
        call.setErrorListener((exception, handled) -> {
            if (view != null && exception != null) {
                view.onLoginError(exception);
            }
            return false;
        });
        call.setSuccessCallback(result -> {
            if (view == null || result == null) {
                return;
            }
            SmsRequestCode code = new SmsRequestCode();
            code.action = result.action;
            code.value = result.requestCode;
            code.type = result.confirmType;
            view.onSmsCodeSuccess(code);
        });
        call.execute();
    }

    @Override
    public void destroy() {
        view = null;
    }
}
