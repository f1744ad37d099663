/*
 * Fits the request code fetch to the Func2 shape that combinePrelogin takes, passing its two
 * supplied Strings, with the parameter map, on to getRequestCode.
 */
package com.meituan.passport.cyberidentity.service;

import java.util.Map;

import rx.functions.Func2;

public final class RequestCodeFunc implements Func2 {
    public final Map params;

    public RequestCodeFunc(Map map) {
        this.params = map;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return CyberIdentityLoginService.callFetchRequestCode(this.params, (String) obj, (String) obj2);
    }
}
