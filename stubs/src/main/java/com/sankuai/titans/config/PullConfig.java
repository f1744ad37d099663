// Stand-in for the maker's web-container SDK (com.sankuai.titans.config): the config pulled from its config server; none is pulled here, so a query is answered with no values.
package com.sankuai.titans.config;

import java.util.HashMap;
import java.util.Map;

public final class PullConfig {
    private PullConfig() {
    }

    public static Map<String, Object> query(Map<String, Object> map) {
        return new HashMap<>();
    }
}
