package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.presenter.SceneType;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a sign-in: an SMS-code one's phone, code, the request it answers and extras, or a
 * password one's account name, password and named parameters (the country code of a mobile).
 */
public class LoginRequest {
    public SceneType scene;
    public ParamEncoder<Mobile> mobile;
    public ParamEncoder<String> code;
    public ParamEncoder<String> requestCode;
    public ParamEncoder<Boolean> extraFlag;
    public int action;
    public BindClickAction<String> username;
    public BindClickAction<String> password;
    private final Map<String, ParamEncoder<String>> extraParams = new HashMap<>();
    private final Map<String, BindClickAction<String>> params = new HashMap<>();

    public void putExtraParam(String key, ParamEncoder<String> value) {
        extraParams.put(key, value);
    }

    public ParamEncoder<String> getExtraParam(String key) {
        return extraParams.get(key);
    }

    public void putParam(String key, BindClickAction<String> value) {
        params.put(key, value);
    }

    /** The named parameter's value now, or null when it was not put. */
    public String getParam(String key) {
        BindClickAction<String> value = params.get(key);
        return value == null ? null : value.getValue();
    }
}
