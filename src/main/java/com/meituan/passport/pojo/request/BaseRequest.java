package com.meituan.passport.pojo.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a sign-in request that a presenter sends: whether they are complete, a last
 * step before sending, and the form fields sent beside the ones the call names.
 */
public abstract class BaseRequest {
    /** Whether every parameter the request needs is there: a presenter sends nothing otherwise. */
    public abstract boolean isValid();

    /** Called once, just before the request is sent. */
    public void prepare() {
    }

    /** The form fields sent beside the ones the call names: none unless a request adds them. */
    public Map<String, String> buildParams() {
        return new HashMap<>();
    }
}
