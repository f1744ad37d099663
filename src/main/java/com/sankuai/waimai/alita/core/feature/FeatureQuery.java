package com.sankuai.waimai.alita.core.feature;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Reads the features that configs name and answers them as one JSON object by table name.
 */
public interface FeatureQuery {
    void query(Executor executor, List<FeatureConfig> configs, JsonCallback callback);
}
