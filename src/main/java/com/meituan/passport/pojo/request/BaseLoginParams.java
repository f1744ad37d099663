package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a sign-in request: the form fields that a kind of sign-in adds, sent beside the
 * ones its call names. The base adds none.
 */
public class BaseLoginParams extends BaseRequest {
    /** The request's query, form field and extra parameters, as last prepared (or read back). */
    public List<KeyValue> queryParams;
    public List<KeyValue> fieldParams;
    public List<KeyValue> extraParams;

    @Override
    public boolean isValid() {
        return true;
    }

    /** Forgets the values that the request holds. */
    public void clear() {
    }

    /** Adds this request's fields to the map. */
    public void addFieldMap(Map<String, Object> fieldMap) {
    }

    /** Adds a field that has a value; a missing value sends nothing. */
    public final void addField(Map<String, Object> fieldMap, String key, Object value) {
        if (value != null) {
            fieldMap.put(key, value);
        }
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, Object> fieldMap = new HashMap<>();
        addFieldMap(fieldMap);
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : fieldMap.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    /** Takes the form fields that the request holds now into its field list. */
    public void prepareParams() {
        Map<String, Object> fieldMap = new HashMap<>();
        addFieldMap(fieldMap);
        fieldParams = new ArrayList<>(fieldMap.size());
        for (Map.Entry<String, Object> entry : fieldMap.entrySet()) {
            fieldParams.add(new KeyValue(entry.getKey(), ParamEncoder.encode(String.valueOf(entry.getValue()))));
        }
    }

    /** A parcelled request holds no special objects. */
    public int describeContents() {
        return 0;
    }
}
