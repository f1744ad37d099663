package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * stopLocationUpdate's request, read by the business implementation.
 */
@MsiSupport
public class StopLocationUpdateParam {
}
