/*
 * Declares getCityInfoSync, which takes no request class and returns a CityInfoResponse directly
 * while still receiving a callback.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMsiGetCityInfoSync extends IMsiApi {

    @MsiApiMethod(name = "getCityInfoSync", response = CityInfoResponse.class, isExtendable = true)
    CityInfoResponse msiGetCityInfoSync(MsiApiCallback msiApiCallback);

}
