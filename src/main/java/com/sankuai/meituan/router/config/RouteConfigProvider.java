package com.sankuai.meituan.router.config;

import java.util.List;

/**
 * Route configs that the app ships, used when no online config matches.
 */
public interface RouteConfigProvider {
    List<RouteConfig> getConfigs();
}
