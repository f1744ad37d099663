/*
 * Looks up services by string key. On a cache miss it loads the first implementation the service
 * loader returns for that key and stores it in a concurrent map for later calls. A call runs the
 * service synchronously and turns any thrown Exception into a null result. The async variant makes
 * the same call on a thread from a shared executor.
 */
package com.meituan.android.mrn.base.service

import com.sankuai.android.jarvis.Jarvis
import com.sankuai.meituan.serviceloader.ServiceMetaLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 服务注册中心
 * MRN 通过此类与其他模块进行服务交互
 *
 * Serve as a service registry
 * For MRN modules to invoke service that other modules provide
 */
internal object MrnServiceRegistry {

    private val services = ConcurrentHashMap<String, IMrnService<*, *>>()

    @JvmStatic
    fun <P, R> invoke(serviceKey: String, p: P): R? {
        var service: IMrnService<*, *>? = services[serviceKey]
        if (service == null) {
            service = ServiceMetaLoader.createServices(IMrnService::class.java, serviceKey)
                ?.firstOrNull()?.also {
                    services[serviceKey] = it
                }
        }
        return try {
            (service as? IMrnService<P, R>)?.invoke(p)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <P, R> invokeAsync(serviceKey: String, p: P, callback: Callback2<R>?) {
        Jarvis.obtainExecutor().execute {
            invoke<P, R>(serviceKey, p)
        }
    }
}
