package com.sankuai.meituan.mapsdk.mt.resources;

import com.sankuai.meituan.mapsdk.mtmapadapter.R;

/**
 * 地图资源id配置
 */
public final class MapResourceIds {
    // 默认地图 logo
    public static Integer defaultLogoRes = R.drawable.mtmapsdk_map_logo;

    // 小尺寸地图 logo
    public static Integer smallLogoRes = R.drawable.mtmapsdk_map_logo_small;

    // 默认为 null
    public static Integer fallbackLogoRes = null;
}
