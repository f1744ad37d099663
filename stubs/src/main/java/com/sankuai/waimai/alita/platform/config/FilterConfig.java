// Stand-in for the Alita on-device intention SDK: a business's white and black filters (null for none).
package com.sankuai.waimai.alita.platform.config;

public interface FilterConfig {
    Filter getWhiteFilter();

    Filter getBlackFilter();
}
