package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getSelectedCityInfo's request, read by the business implementation.
 */
@MsiSupport
public class CityInfoParam {
}
