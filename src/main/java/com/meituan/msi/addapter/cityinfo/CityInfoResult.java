package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The selected city, filled by the business implementation.
 */
@MsiSupport
public class CityInfoResult {
}
