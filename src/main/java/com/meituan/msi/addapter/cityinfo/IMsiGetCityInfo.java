/*
 * Declares the asynchronous getCityInfo bridge method: it takes CityInfoParams and reports a
 * CityInfoResponse through the callback rather than as a return value.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiGetCityInfo extends IMsiApi {

    @MsiApiMethod(name = "getCityInfo", isExtendable = true, request = CityInfoParams.class, response = CityInfoResponse.class)
    void msiGetCityInfo(CityInfoParams param, MsiApiCallback msiApiCallback);
}
