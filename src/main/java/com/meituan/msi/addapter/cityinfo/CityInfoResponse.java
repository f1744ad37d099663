package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of getCityInfo / getCityInfoSync, filled by the business implementation.
 */
@MsiSupport
public class CityInfoResponse {
}
