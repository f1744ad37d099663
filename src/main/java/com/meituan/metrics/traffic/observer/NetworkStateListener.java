/*
 * Observer type whose one callback receives a NetworkInfo2 plus a network-changed flag.
 */
package com.meituan.metrics.traffic.observer;

import com.meituan.metrics.util.NetworkInfo2;

public interface NetworkStateListener extends TrafficObserver {

    void onNetworkStateChanged(NetworkInfo2 networkInfo, boolean networkChanged);

}
