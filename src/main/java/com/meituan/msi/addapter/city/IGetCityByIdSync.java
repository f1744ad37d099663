/*
 * Declares getCityByIdSync, the synchronous form of getCityById with the same request and response
 * classes; it returns the response directly but still receives a callback.
 */
package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IGetCityByIdSync extends IMsiApi {

    @MsiApiMethod(name = "getCityByIdSync", isExtendable = true, request = GetCityByIdParam.class, response = GetCityByIdResponse.class)
    GetCityByIdResponse getCityByIdSync(GetCityByIdParam param, MsiApiCallback apiCallback);

}
