package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getIPAddress' answer: the device's address on the active network (empty when offline).
 */
@MsiSupport
public class GetIPAddressResponse {
    public String ip;
}
