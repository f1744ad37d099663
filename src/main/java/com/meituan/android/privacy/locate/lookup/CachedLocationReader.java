package com.meituan.android.privacy.locate.lookup;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;

/**
 * 只从本地缓存中读取位置的接口类
 */
public interface CachedLocationReader {
    /**
     * 从内存缓存中获取位置
     *
     * @param businessId 业务方标识
     * @return 满足要求的、合法的位置，如果没有合法的位置则返回null
     */
    MtLocation getCachedLocation(String businessId);

    /**
     * 获取缓存中的位置（先从内存中获取，缓存未命中再从本地更新后获取）
     *
     * @param businessId 业务方标识
     * @param context    Context
     * @return MtLocation MtLocation
     */
    MtLocation getLocationOrRefresh(String businessId, Context context);

    /**
     * 获取缓存中的位置（先从内存中获取，缓存未命中再从本地更新后获取），并记录各阶段的时间
     *
     * @param businessId 业务方标识
     * @param context             Context
     * @return MtLocation MtLocation
     */
    MtLocation getLocationTimed(String businessId, Context context);
}
