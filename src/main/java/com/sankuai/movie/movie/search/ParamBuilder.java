package com.sankuai.movie.movie.search;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the parameters of one report, in put order.
 */
public class ParamBuilder {
    public final Map<String, Object> params = new HashMap<>();

    public ParamBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
