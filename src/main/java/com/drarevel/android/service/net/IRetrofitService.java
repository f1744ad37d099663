package com.drarevel.android.service.net;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 按缓存策略编号创建 Retrofit 接口实例
 */
public interface IRetrofitService extends IProvider {

    <T> T create(Class<T> serviceClass, int policy, int method);
}
