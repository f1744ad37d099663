package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * startLocationUpdate's request, read by the business implementation.
 */
@MsiSupport
public class LocationUpdateApiParam {
}
