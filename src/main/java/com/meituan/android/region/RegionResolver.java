package com.meituan.android.region;

/**
 * 区域信息服务接口，通过 "base_region_info" 键加载实现
 */
public interface RegionResolver {

    /**
     * RegionServiceLoader uses only the first registered implementation of this.
     */
    String resolveRegion(String cateId);
}
