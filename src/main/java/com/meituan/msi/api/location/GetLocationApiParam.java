package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getLocation's request, read by the business implementation.
 */
@MsiSupport
public class GetLocationApiParam {
}
