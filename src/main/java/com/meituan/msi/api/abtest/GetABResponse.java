package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getAB's answer, filled by the business implementation.
 */
@MsiSupport
public class GetABResponse {
}
