package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getCityById's request: the id of the city asked for.
 */
@MsiSupport
public class GetCityByIdParam {
    public long cityId;
}
