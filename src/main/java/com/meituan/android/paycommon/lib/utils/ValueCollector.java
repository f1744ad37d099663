package com.meituan.android.paycommon.lib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of an analytics event, in order, as one text (the ParamsBuilder's) or as the event's
 * value map, where that text stands under "value" and the caller adds the rest.
 */
public class ValueCollector extends ParamsBuilder {

    public String toValue() {
        return build();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("value", build());
        return map;
    }
}
