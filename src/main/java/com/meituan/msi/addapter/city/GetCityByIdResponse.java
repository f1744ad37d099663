package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of getCityById: the city's id, name and pinyin.
 */
@MsiSupport
public class GetCityByIdResponse {
    public long cityId;
    public String cityName;
}
