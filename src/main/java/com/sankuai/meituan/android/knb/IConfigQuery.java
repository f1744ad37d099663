package com.sankuai.meituan.android.knb;

import java.util.Map;

/**
 * A source of the web container's config values: a query names what it asks in a map and gets the
 * values answered in a map.
 */
public abstract class IConfigQuery {
    public abstract Map<String, Object> query(Map<String, Object> map);
}
