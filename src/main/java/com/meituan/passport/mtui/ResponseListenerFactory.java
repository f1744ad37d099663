package com.meituan.passport.mtui;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.pojo.response.MobileResponse;

/** The mobile page's listener of its sign-in code request: the answer moves the page on. */
final class ResponseListenerFactory {
    private ResponseListenerFactory() {
    }

    static ResponseConverter<MobileResponse> create(MobileIndexFragment fragment) {
        return response -> MobileIndexFragment.navigateNextFor(fragment, response);
    }
}
