package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.presenter.SceneType;

import java.util.HashMap;
import java.util.Map;

/** The parameters of a request about a phone number: the number, what it is for, and extras. */
public class MobileParams {
    public SceneType type;
    public ParamEncoder<Mobile> mobile;
    private final Map<String, ParamEncoder<?>> extras = new HashMap<>();

    public void putExtra(String key, ParamEncoder<?> value) {
        extras.put(key, value);
    }

    public ParamEncoder<?> getExtra(String key) {
        return extras.get(key);
    }
}
