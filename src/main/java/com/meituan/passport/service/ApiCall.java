package com.meituan.passport.service;

import androidx.fragment.app.Fragment;

import com.meituan.passport.converter.ResponseConverter;

/**
 * A request of an address page: a {@link RequestService} under the names the address pages call
 * it by (the page it is bound to, the request, the converter told the answer).
 */
public abstract class ApiCall<P, R> extends RequestService<P, R> {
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
