package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getCityInfo's request, read by the business implementation.
 */
@MsiSupport
public class CityInfoParams {
}
