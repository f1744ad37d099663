/*
 * Declares the asynchronous getCityById bridge method: it takes a GetCityByIdParam and reports a
 * GetCityByIdResponse through the callback instead of returning it.
 */
package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IGetCityById extends IMsiApi {

    @MsiApiMethod(name = "getCityById", isExtendable = true, request = GetCityByIdParam.class, response = GetCityByIdResponse.class)
    void getCityById(GetCityByIdParam param, MsiApiCallback apiCallback);


}
