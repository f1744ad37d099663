/*
 * Declares the selected-city bridge method in two forms that share CityInfoParam requests and
 * CityInfoResult responses. getSelectedCityInfo answers through the callback, and
 * getSelectedCityInfoSync returns the result directly.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiGetSelectedCityInfo extends IMsiApi {

    @MsiApiMethod(name = "getSelectedCityInfo", isExtendable = true, request = CityInfoParam.class, response = CityInfoResult.class)
    void msiGetSelectedCityInfo(CityInfoParam param, MsiApiCallback msiApiCallback);

    @MsiApiMethod(name = "getSelectedCityInfoSync", isExtendable = true, request = CityInfoParam.class, response = CityInfoResult.class)
    CityInfoResult msiGetSelectedCityInfoSync(CityInfoParam param, MsiApiCallback msiApiCallback);


}
