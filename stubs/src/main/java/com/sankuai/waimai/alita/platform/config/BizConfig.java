// Stand-in for the Alita on-device intention SDK: a business's loading strategy and extra parameters.
package com.sankuai.waimai.alita.platform.config;

import java.util.Map;

public interface BizConfig {
    int loadStrategy();

    Map<String, Object> bizExtraParam();
}
