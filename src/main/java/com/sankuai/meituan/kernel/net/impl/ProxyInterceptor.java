package com.sankuai.meituan.kernel.net.impl;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 代理拦截器实现
 * 将拦截处理委托给 NetCallFactories.ChainInterceptor
 */
public final class ProxyInterceptor implements Interceptor {

    /** 单例实例 */
    public static final ProxyInterceptor INSTANCE = new ProxyInterceptor();

    /**
     * 拦截器核心方法，处理网络请求链
     *
     * @param chain 拦截链，包含原始请求信息
     * @return Response 处理后的响应结果
     */
    @Override
    public final Response intercept(Chain chain) {
        // This class holds no state, so one shared instance serves every client. The returned
        // response comes entirely from NetCallFactories.ChainInterceptor.
        return NetCallFactories.ChainInterceptor.intercept(chain);
    }
}
