package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getCacheLocationSync's request, read by the business implementation.
 */
@MsiSupport
public class GetCacheLocationParam {
}
