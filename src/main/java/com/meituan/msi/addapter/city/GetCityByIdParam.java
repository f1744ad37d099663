package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getCityById's request, read by the business implementation.
 */
@MsiSupport
public class GetCityByIdParam {
}
