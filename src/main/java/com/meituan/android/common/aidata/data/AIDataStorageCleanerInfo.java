package com.meituan.android.common.aidata.data;

import java.util.HashMap;
import java.util.Map;

/**
 * What the engine's storage cleaner reports of one cleaning step: which trigger fired (type) and
 * the sizes and age that step knows; a value the step doesn't know stays null.
 */
public class AIDataStorageCleanerInfo {
    public static final int TYPE_CONFIG = 1;
    public static final int TYPE_STORAGE = 2;
    public static final int TYPE_EXPIRED_CACHE = 3;
    public static final int TYPE_CACHE = 4;
    public static final int TYPE_DATA = 5;

    public int type;
    public Long limit;
    public Long size;
    public Long ttl;
    public Long removedSize;

    /**
     * The type and each known value, as the report's fields.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (limit != null) {
            map.put("limit", limit);
        }
        if (size != null) {
            map.put("size", size);
        }
        if (ttl != null) {
            map.put("ttl", ttl);
        }
        if (removedSize != null) {
            map.put("removedSize", removedSize);
        }
        return map;
    }
}
