package com.drarevel.android.service.net;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 网络服务：按缓存策略与缓存时长（秒，字符串）创建 Retrofit 接口实例
 */
public interface INetService extends IProvider {

    <T> T create(Class<T> type, String cachePolicy, String expire);

    <T> T create(Class<T> type, String cachePolicy, String expire, Converter<Throwable, Throwable> converter);
}
