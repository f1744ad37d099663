package com.android.meituan.multiprocess.service;

import com.android.meituan.multiprocess.ServiceEntry;

/**
 * 服务注册表
 */
public interface ServiceRegistry {
    /**
     * 服务注册表.向服务列表添加服务entry
     * @param entry 服务接口实体
     */
    void addService(ServiceEntry entry);

    /**
     * 服务注册表.向服务管理添加服务管理entry
     * @param entry 服务管理接口实体
     */
    void addServiceManager(ServiceEntry entry);

    /**
     * 注册转换器.向转换器管理添加转换器token
     * @param token 转换器token
     */
    void onAddTypeTransfer(ServiceToken token);

    /**
     * 服务注册表.设置logger实体
     * @param entry logger实体
     */
    void setLog(ServiceEntry entry);
}
