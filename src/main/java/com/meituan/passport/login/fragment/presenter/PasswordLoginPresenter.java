/*
 * Passes the typed password to the account service together with the account that RecommendHelper
 * recommends. setRequestParams must come before login(); login() with no params set does nothing.
 * login() builds a LoginRequest from the recommended phone number, its country code and the
 * password, then runs an AccountLoginCall bound to the fragment. Errors go to the view. On success
 * the user is stored in UserCenter and the activity finishes with RESULT_OK. destroy() clears the
 * view, and both callbacks check for it.
 */
package com.meituan.passport.login.fragment.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.pojo.request.PasswordLoginParams;
import com.meituan.passport.service.AccountLoginCall;
import com.meituan.passport.utils.Utils;

/**
 * The password sign-in of the recommend page: the recommended account's mobile with the password
 * typed in, checked by the account service; the signed-in user is kept and the screen finishes.
 */
public class PasswordLoginPresenter implements LoginFragmentContract.LoginPresenter {
    public final Fragment fragment;
    public LoginFragmentContract.LoginView view;
    public PasswordLoginParams params;

    public PasswordLoginPresenter(Fragment fragment, LoginFragmentContract.LoginView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void setRequestParams(BaseRequest params) {
        // Any other BaseRequest subclass throws ClassCastException here, while null is stored as
        // is and later makes login() return.
        this.params = (PasswordLoginParams) params;
    }

    @Override
    public void login() {
        RecommendBean bean = RecommendHelper.getInstance().getRecommendBean();
        // Nothing is sent and the view is told nothing when the password, the recommended account
        // or its phone number is missing.
        if (params == null || params.password == null || bean == null || TextUtils.isEmpty(bean.phoneNum)) {
            return;
        }
        LoginRequest request = new LoginRequest();
        // Utils splits the recommended phoneNum in two: the mobile part goes as the username and
        // the country code as the "countryCode" parameter.
        request.username = BindClickAction.ofValue(Utils.getMobileNumber(bean.phoneNum));
        request.password = BindClickAction.ofValue(params.password.get());
        request.putParam("countryCode", BindClickAction.ofValue(Utils.getCountryCode(bean.phoneNum)));
        AccountLoginCall call = new AccountLoginCall();
        call.setFragment(fragment);
        call.setParams(request);
        call.setErrorListener((exception, handled) -> {
            if (view != null && exception != null) {
                view.onLoginError(exception);
            }
            return false;
        });
        call.setSuccessCallback(user -> {
            FragmentActivity activity = fragment.getActivity();
            // Once destroy() has run the view is null, so a late success is dropped and no user is
            // stored.
            if (view == null || activity == null || user == null) {
                return;
            }
            UserCenter.getInstance(activity).setUser(user);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
        call.execute();
    }

    @Override
    public void destroy() {
        view = null;
    }
}
