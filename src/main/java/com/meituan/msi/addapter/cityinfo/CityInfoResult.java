package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The selected city: its id and name.
 */
@MsiSupport
public class CityInfoResult {
    public long cityId;
    public String cityName;
}
