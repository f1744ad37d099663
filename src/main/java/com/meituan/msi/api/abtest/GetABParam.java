package com.meituan.msi.api.abtest;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getAB's request, read by the business implementation.
 */
@MsiSupport
public class GetABParam {
}
