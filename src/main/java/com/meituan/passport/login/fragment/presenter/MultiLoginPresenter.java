package com.meituan.passport.login.fragment.presenter;

import androidx.fragment.app.Fragment;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.pojo.request.BaseRequest;

/**
 * The carrier's one-click sign-in of the recommend page. The carrier's sign-in is a plain stand-in
 * here that verifies no number, so the page moves on to the normal sign-in.
 */
public class MultiLoginPresenter implements LoginFragmentContract.LoginPresenter {
    public final Fragment fragment;
    public LoginFragmentContract.LoginView view;

    public MultiLoginPresenter(Fragment fragment, LoginFragmentContract.LoginView view) {
        this.fragment = fragment;
        this.view = view;
    }

    /** The one-click sign-in sends no parameters of the page. */
    @Override
    public void setRequestParams(BaseRequest params) {
    }

    @Override
    public void login() {
        if (view == null || fragment.getActivity() == null) {
            return;
        }
        RecommendHelper.getInstance().jumpToNormalLogin(fragment.getActivity());
    }

    @Override
    public void destroy() {
        view = null;
    }
}
