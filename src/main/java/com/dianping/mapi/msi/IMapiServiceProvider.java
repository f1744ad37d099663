package com.dianping.mapi.msi;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;

/**
 * Gives the mapi service of the host app; the service loader finds implementations under the
 * key "common_mapi_service_provider".
 */
public interface IMapiServiceProvider {
    MApiService getMApiService(Context context);
}
