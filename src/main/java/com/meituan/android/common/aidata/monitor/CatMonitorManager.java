package com.meituan.android.common.aidata.monitor;

import com.meituan.android.common.aidata.data.AIDataStorageCleanerInfo;
import com.meituan.android.common.babel.Babel;

import java.util.HashMap;
import java.util.Map;

/**
 * The data engine's monitor: its failures go to the log reporter under the engine's own tags.
 */
public class CatMonitorManager {
    public static final String TAG_DB_QUERY_FAIL = "aidata_db_query_fail";

    private static final CatMonitorManager INSTANCE = new CatMonitorManager();

    public static CatMonitorManager getInstance() {
        return INSTANCE;
    }

    /**
     * A database query that failed or found nothing: the business, the feature or script that asked
     * (any of them may be empty), the statement, whether it ran on the engine's own database, the reason,
     * the engine's version and what the caller adds.
     */
    public void reportDbQueryFailData(String biz, String featureName, String jsId, String jsVersion,
                                      String modelName, String modelVersion, String source, String sql,
                                      boolean isInner, String reason, String sdkVersion, String extraInfo) {
        Map<String, Object> optional = new HashMap<>();
        optional.put("biz", biz);
        optional.put("featureName", featureName);
        optional.put("jsId", jsId);
        optional.put("jsVersion", jsVersion);
        optional.put("modelName", modelName);
        optional.put("modelVersion", modelVersion);
        optional.put("source", source);
        optional.put("sql", sql);
        optional.put("isInner", isInner);
        optional.put("sdkVersion", sdkVersion);
        optional.put("extraInfo", extraInfo);
        Babel.log(TAG_DB_QUERY_FAIL, reason, optional);
    }

    /**
     * A step of the storage cleaning of the engine's files, under the tag the cleaner names, with
     * the step's type and sizes.
     */
    public void reportStorageCleanInfo(String tag, AIDataStorageCleanerInfo info) {
        if (info == null) {
            return;
        }
        Map<String, Object> optional = new HashMap<>();
        optional.put("type", info.type);
        if (info.limit != null) {
            optional.put("limit", info.limit);
        }
        if (info.size != null) {
            optional.put("size", info.size);
        }
        if (info.ttl != null) {
            optional.put("ttl", info.ttl);
        }
        if (info.removedSize != null) {
            optional.put("removedSize", info.removedSize);
        }
        Babel.log(tag, String.valueOf(info.type), optional);
    }
}
