package com.drarevel.android.domain.base.request;

import com.drarevel.android.domain.base.paging.CachePolicy2;

/**
 * 请求缓存策略的取值
 */
public final class RequestFactory {
    public static final CachePolicy2 ForceNetWork = CachePolicy2.ForceNetWork;
    public static final CachePolicy2 PreferCache = CachePolicy2.PreferCache;

    /**
     * 强制刷新时走网络，否则优先缓存
     */
    public static CachePolicy2 create(boolean force) {
        return CachePolicy2.create(force);
    }
}
