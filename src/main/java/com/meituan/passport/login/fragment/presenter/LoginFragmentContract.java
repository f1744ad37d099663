package com.meituan.passport.login.fragment.presenter;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.BaseRequest;

/** The recommend sign-in page and the presenter that signs it in. */
public interface LoginFragmentContract {
    /** Told that an SMS code was sent (its request code) or that the sign-in was refused. */
    interface LoginView {
        void onSmsCodeSuccess(Object data);

        void onLoginError(ApiException e);
    }

    /** One way of signing in: its parameters, the sign-in, and its release with the page. */
    interface LoginPresenter {
        void setRequestParams(BaseRequest params);

        void login();

        void destroy();
    }
}
