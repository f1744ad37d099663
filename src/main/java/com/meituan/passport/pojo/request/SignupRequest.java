package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;

import java.util.HashMap;
import java.util.Map;

/** The parameters of a sign-up: the mobile, the password chosen and named extras (the codes it rests on). */
public class SignupRequest {
    public BindClickAction<String> mobile;
    public BindClickAction<String> password;
    private final Map<String, BindClickAction<String>> params = new HashMap<>();

    public void addParam(String key, BindClickAction<String> value) {
        params.put(key, value);
    }
}
