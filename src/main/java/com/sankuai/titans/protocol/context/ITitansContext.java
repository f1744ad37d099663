package com.sankuai.titans.protocol.context;

import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.services.IServiceManager;

/**
 * The web container runtime as plugins see it.
 */
public interface ITitansContext {
    IServiceManager getServiceManager();

    IAppTitansInfo getAppInfo();
}
