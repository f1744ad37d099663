/*
 * Declares the continuous location bridge methods: two start variants and one stop call, each
 * taking a callback.
 */
package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * 持续定位相关接口
 */
public interface IMsiStartLocationUpdate extends IMsiApi {
    /**
     * Both start variants share LocationUpdateApiParam, version 1.1.0 and the Locate.continuous
     * permission key; they differ only by exposed name.
     */
    @MsiApiMethod(name = "startLocationUpdate", request = LocationUpdateApiParam.class, version = "1.1.0", isExtendable = true)
    @MsiApiPermission(apiPermissions = "Locate.continuous")
    void startLocationUpdate(LocationUpdateApiParam locationParam, MsiApiCallback callback);

    @MsiApiMethod(name = "startLocationUpdateBackground", request = LocationUpdateApiParam.class, version = "1.1.0", isExtendable = true)
    @MsiApiPermission(apiPermissions = "Locate.continuous")
    void startLocationUpdateBackground(LocationUpdateApiParam locationParam, MsiApiCallback callback);

    /**
     * The stop call declares no permission key and no version, unlike both start variants, and
     * uses its own StopLocationUpdateParam request.
     */
    @MsiApiMethod(name = "stopLocationUpdate", request = StopLocationUpdateParam.class, isExtendable = true)
    void stopLocationUpdate(StopLocationUpdateParam locationUpdateParam, MsiApiCallback callback);
}
