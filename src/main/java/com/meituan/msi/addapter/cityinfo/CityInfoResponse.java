package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of getCityInfo / getCityInfoSync: the chosen city and the located city, as the web
 * bridge's getCity answers them.
 */
@MsiSupport
public class CityInfoResponse {
    public long cityId;
    public String cityName;
    public long locCityId;
    public String locCityName;
}
