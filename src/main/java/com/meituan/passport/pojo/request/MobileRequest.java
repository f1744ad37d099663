package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.Mobile;

import java.util.HashMap;
import java.util.Map;

/** A request about a mobile number: the number with its country code, and named extras (the shop it came from). */
public class MobileRequest {
    public BindClickAction<Mobile> phone;
    private final Map<String, BindClickAction<String>> params = new HashMap<>();

    public void putParam(String key, BindClickAction<String> value) {
        params.put(key, value);
    }

    /** The named parameter's value now, or null when it was not put. */
    public String getParam(String key) {
        BindClickAction<String> value = params.get(key);
        return value == null ? null : value.getValue();
    }
}
