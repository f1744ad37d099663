package com.meituan.passport.pojo.request;

import android.text.TextUtils;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.Mobile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request about a mobile number: the number (with its country code), the fields sent with it and
 * the extra fields that name the verification it follows (its request and response codes, its
 * ticket). Each value is read when the request is sent.
 */
public class PhoneRequest extends BaseRequest {
    public BindClickAction<Mobile> mobileParam;
    private final Map<String, BindClickAction<?>> params = new LinkedHashMap<>();
    private final Map<String, BindClickAction<?>> extraParams = new LinkedHashMap<>();

    public void putParam(String key, BindClickAction<?> value) {
        params.put(key, value);
    }

    public void addParam(String key, BindClickAction<?> value) {
        putParam(key, value);
    }

    public BindClickAction<?> getParam(String key) {
        return params.get(key);
    }

    public void putExtraParam(String key, BindClickAction<?> value) {
        extraParams.put(key, value);
    }

    public Mobile getMobile() {
        return mobileParam != null ? mobileParam.getValue() : null;
    }

    @Override
    public boolean isValid() {
        Mobile mobile = getMobile();
        return mobile != null && !TextUtils.isEmpty(mobile.number);
    }

    /** The fields and the extra fields that have a value, as sent beside the number. */
    @Override
    public Map<String, String> buildParams() {
        Map<String, String> fields = new HashMap<>();
        for (Map<String, BindClickAction<?>> map : new Map[]{params, extraParams}) {
            for (Map.Entry<String, BindClickAction<?>> entry : map.entrySet()) {
                Object value = entry.getValue() != null ? entry.getValue().getValue() : null;
                if (value != null) {
                    fields.put(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return fields;
    }
}
