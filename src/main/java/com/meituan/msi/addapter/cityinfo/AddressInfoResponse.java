package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The answer of getAddressInfo / getAddressInfoSync, filled by the business implementation.
 */
@MsiSupport
public class AddressInfoResponse {
}
