package com.meituan.msi.addapter.city;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of getCityById, filled by the business implementation.
 */
@MsiSupport
public class GetCityByIdResponse {
}
