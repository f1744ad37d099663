package com.meituan.met.mercury.load.core;

/**
 * Where a load takes a resource from: the network only, or what is already on the device only.
 */
public enum DDLoadStrategy {
    NET_ONLY,
    LOCAL_ONLY
}
