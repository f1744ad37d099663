package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.presenter.SceneType;

import java.util.HashMap;
import java.util.Map;

/** The parameters of a request about a phone number: the number, what it is for, and extras. */
public class MobileParams extends BaseLoginParams {
    public SceneType type;
    public ParamEncoder<Mobile> mobile;
    private final Map<String, ParamEncoder<?>> extras = new HashMap<>();

    public void putExtra(String key, ParamEncoder<?> value) {
        extras.put(key, value);
    }

    public <T> ParamEncoder<T> getExtra(String key) {
        return (ParamEncoder<T>) extras.get(key);
    }

    /** A request about a phone number is complete once it has the number. */
    @Override
    public boolean isValid() {
        return mobile != null && mobile.getValue() != null;
    }

    /** What the request is for, as its scene's name (empty when unset), to tag its reports. */
    public String getTag() {
        return type == null ? "" : type.name();
    }
}
