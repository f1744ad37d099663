package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.presenter.SceneType;

import java.util.HashMap;
import java.util.Map;

/** The parameters of an SMS-code sign-in: the phone, the code, the request it answers, and extras. */
public class LoginRequest {
    public SceneType scene;
    public ParamEncoder<Mobile> mobile;
    public ParamEncoder<String> code;
    public ParamEncoder<String> requestCode;
    public ParamEncoder<Boolean> extraFlag;
    public int action;
    private final Map<String, ParamEncoder<String>> extraParams = new HashMap<>();

    public void putExtraParam(String key, ParamEncoder<String> value) {
        extraParams.put(key, value);
    }

    public ParamEncoder<String> getExtraParam(String key) {
        return extraParams.get(key);
    }
}
