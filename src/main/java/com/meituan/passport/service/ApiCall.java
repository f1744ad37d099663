package com.meituan.passport.service;

import androidx.fragment.app.Fragment;

import com.meituan.passport.LoginNavigator;
import com.meituan.passport.converter.ResponseConverter;

/**
 * A request of an address page: a {@link RequestService} under the names the address pages call
 * it by (the page it is bound to, the request, the converter told the answer).
 */
public abstract class ApiCall<P, R> extends RequestService<P, R> {
    private LoginNavigator navigator;

    /** The sign-in screen's page switcher that a request's answer may move on with. */
    public void setNavigator(LoginNavigator navigator) {
        this.navigator = navigator;
    }

    public LoginNavigator getNavigator() {
        return navigator;
    }

    public void bind(Fragment fragment) {
        setFragment(fragment);
    }

    public void setConverter(ResponseConverter<R> converter) {
        setSuccessCallback(converter);
    }

    public void setResponseListener(ResponseConverter<R> listener) {
        setConverter(listener);
    }
}
