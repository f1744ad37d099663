/*
 * Declares two location bridge methods: one that returns a cached location synchronously, and one
 * that fetches a location through the callback.
 */
package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.location.api.GetCacheLocationParam;
import com.meituan.msi.location.api.GetCacheLocationResponse;

/**
 * 获取当前位置接口
 */
public interface IMsiLocationApi extends IMsiApi {

    /**
     * Exposed under the name getCacheLocationSync at version 1.1.0; it returns its response
     * directly, yet still receives a callback.
     */
    @MsiApiMethod(name = "getCacheLocationSync", request = GetCacheLocationParam.class, response = GetCacheLocationResponse.class, version = "1.1.0", isExtendable = true)
    GetCacheLocationResponse getCacheLocation(GetCacheLocationParam getCacheLocationParam, MsiApiCallback callback);

    /**
     * Version 1.2.0; the Locate.once permission key is declared for single location fetches.
     */
    @MsiApiMethod(name = "getLocation", request = GetLocationApiParam.class, response = GetLocationResponse.class, version = "1.2.0", isExtendable = true)
    @MsiApiPermission(apiPermissions = "Locate.once")
    void getLocation(GetLocationApiParam getLocationApiParam, MsiApiCallback callback);
}
