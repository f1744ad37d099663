package com.drarevel.android.serviceloader;

import android.content.Context;

/**
 * 可由 ServiceLoaderFacade 加载的服务，创建后以 init 初始化
 */
public interface IProvider {
    void init(Context context);
}
